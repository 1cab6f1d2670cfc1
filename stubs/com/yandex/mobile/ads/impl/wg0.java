// Stand-in for a Yandex Mobile Ads internal (SDK not served here): a marker type.
package com.yandex.mobile.ads.impl;

public class wg0 {}
