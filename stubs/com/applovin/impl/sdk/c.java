// Stand-in for an AppLovin SDK internal (SDK not served here): a no-op forwarding method and its callback types.
package com.applovin.impl.sdk;

import java.io.File;


public class c {
    public interface a_2 {}

    public interface c_2 {}

    public static void b(c cache, File file, c_2 listener, a_2 callback) {}
}
