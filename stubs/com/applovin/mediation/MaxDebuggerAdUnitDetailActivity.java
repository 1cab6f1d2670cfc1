// Stand-in for AppLovin MAX's MaxDebuggerAdUnitDetailActivity (SDK not served here): a marker type.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {}
