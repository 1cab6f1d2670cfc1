// Stand-in for a Vungle SDK internal (SDK not served here): a marker type.
package com.vungle.ads.internal.model;

public class AdPayload {}
