// Stand-in for a renamed Kotlin Ref holder used only by the Yandex Mobile Ads forwarding methods: a marker type.
package kotlin.jvm.internal;

public class y_2 {}
