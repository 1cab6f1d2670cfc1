/*
 * Implements zzlm by forwarding every call to the zzed given at construction, with no logic of its
 * own. Most methods pass through under the same name and arguments. Five are renamed on the way:
 * zzf calls zza(), and zzg, zzh, zzi and zzj call zzf, zzg, zzh and zzi. Return values, exceptions
 * and threading all come from the delegate.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzed;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzjt;
import com.google.android.gms.measurement.internal.zzlm;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzlm {
   /**
    * The delegate is not null-checked, so a null one fails with NullPointerException on the first
    * forwarded call.
    */
   public final zzed delegate;

   public MeasurementDelegate(zzed delegate) {
      this.delegate = delegate;
   }

   public final int zza(String name) {
      return this.delegate.zza(name);
   }

   /**
    * Renamed: the delegate's no-argument zza supplies this long.
    */
   public final long zzf() {
      return this.delegate.zza();
   }

   public final Object zza(int type) {
      return this.delegate.zza(type);
   }

   public final void zzb(String name) {
      this.delegate.zzb(name);
   }

   public final void zzc(String name) {
      this.delegate.zzc(name);
   }

   /**
    * This getter and the next three each map to the delegate method one letter earlier, for
    * example zzg to zzf and zzj to zzi.
    */
   public final String zzg() {
      return this.delegate.zzf();
   }

   public final String zzh() {
      return this.delegate.zzg();
   }

   public final String zzi() {
      return this.delegate.zzh();
   }

   public final String zzj() {
      return this.delegate.zzi();
   }

   public final void zzb(String origin, String name, Bundle params) {
      this.delegate.zzb(origin, name, params);
   }

   public final List zza(String origin, String name) {
      return this.delegate.zza(origin, name);
   }

   public final void zza(Bundle params) {
      this.delegate.zza(params);
   }

   public final void zza(String origin, String name, Bundle params) {
      this.delegate.zza(origin, name, params);
   }

   public final void zza(zzjq listener) {
      this.delegate.zza(listener);
   }

   public final void zza(String origin, String name, Bundle params, long timestamp) {
      this.delegate.zza(origin, name, params, timestamp);
   }

   public final Map zza(String origin, String name, boolean includeInternal) {
      return this.delegate.zza(origin, name, includeInternal);
   }

   public final void zza(zzjt listener) {
      this.delegate.zza(listener);
   }

   public final void zzb(zzjt listener) {
      this.delegate.zzb(listener);
   }
}
