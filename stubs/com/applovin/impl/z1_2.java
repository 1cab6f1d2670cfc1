// Stand-in for an AppLovin SDK internal (SDK not served here): a no-op forwarding method.
package com.applovin.impl;

import org.json.JSONObject;


public class z1_2 {
    public static void a(z1_2 task, String url, y1_2 request, JSONObject body) {}
}
