// Stand-in for the Google measurement SDK's internal client (not served here): only the members this app calls; every call is a no-op.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzjt;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Answers every call with zero, null or an empty list or map, or does nothing at all, and ignores
 * every argument it is given.
 */
public class zzed {
    public int zza(String name) {
        return 0;
    }

    public long zza() {
        return 0L;
    }

    public Object zza(int type) {
        return null;
    }

    public void zzb(String name) {}

    public void zzc(String name) {}

    public String zzf() {
        return null;
    }

    public String zzg() {
        return null;
    }

    public String zzh() {
        return null;
    }

    public String zzi() {
        return null;
    }

    public void zzb(String origin, String name, Bundle params) {}

    public List<Bundle> zza(String origin, String name) {
        return Collections.emptyList();
    }

    public void zza(Bundle params) {}

    public void zza(String origin, String name, Bundle params) {}

    public void zza(zzjq listener) {}

    public void zza(String origin, String name, Bundle params, long timestamp) {}

    public Map<String, Object> zza(String origin, String name, boolean includeInternal) {
        return Collections.emptyMap();
    }

    public void zza(zzjt listener) {}

    public void zzb(zzjt listener) {}
}
