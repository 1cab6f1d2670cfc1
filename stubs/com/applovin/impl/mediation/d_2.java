// Stand-in for an AppLovin SDK internal (SDK not served here): a marker type and its listener type.
package com.applovin.impl.mediation;


public class d_2 {
    public interface b_2 {}
}
