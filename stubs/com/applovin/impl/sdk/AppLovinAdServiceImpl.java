// Stand-in for an AppLovin SDK internal (SDK not served here): a no-op forwarding method.
package com.applovin.impl.sdk;

import com.applovin.impl.q_2;
import com.applovin.impl.sdk.ad.b_2;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONObject;


public class AppLovinAdServiceImpl {
    public static void h(AppLovinAdServiceImpl service, AppLovinAdLoadListener listener, JSONObject response, q_2 request, b_2 ad) {}
}
