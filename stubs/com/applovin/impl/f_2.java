// Stand-in for an AppLovin SDK internal (SDK not served here): a no-op forwarding method and its listener type.
package com.applovin.impl;


public class f_2 {
    public interface b_2 {}

    public static void a(f_2 adapter, b_2 listener, String errorCode, String moduleId) {}
}
