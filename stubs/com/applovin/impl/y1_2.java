// Stand-in for an AppLovin SDK internal (SDK not served here): a marker type.
package com.applovin.impl;

public class y1_2 {}
