// Stand-in for a Google measurement SDK internal interface (not served here): a marker type.
package com.google.android.gms.measurement.internal;

public interface zzjq {}
