// Stand-in for Vungle's BaseAd (SDK not served here): a marker type.
package com.vungle.ads;

public class BaseAd {}
