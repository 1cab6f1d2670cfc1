/*
 * Runs the adzan feature as a started Android service that keeps a foreground notification and a
 * once-per-second timer task alive while it runs. onCreate sets up the shared preferences, the
 * notification manager, a partial wake lock that is not reference-counted, and the two
 * raw-resource audio URIs. onStartCommand then moves the service to the foreground and restarts
 * the timer with an AdzanTimerTask bound to this instance. The public fields are state that the
 * timer task and the MediaPlayer listeners reach through the service: playAdzan creates the single
 * player, and showNotification rewrites the text of notification id 102. onDestroy stops the
 * player and the timer.
 */
package asro.alquran;

import helper.NotificationChannelHelper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import service.ForegroundStarter;

import app.core.AdzanCompletionListener;
import app.core.AdzanPreparedListener;
import core.AdzanTimerTask;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

public class Layanan extends Service {
    public static final int NO_FLAGS = 0;
    /**
     * Non-null only while a player made by playAdzan exists; playAdzan does nothing while it is
     * set, and onDestroy stops, releases and clears it.
     */
    public @Nullable MediaPlayer player;
    public SharedPreferences prefs;
    public @Nullable NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public PowerManager.WakeLock wakeLock;
    public Uri adzanUri;
    public Uri subuhUri;
    /**
     * One timer per start command: onStartCommand replaces it and onDestroy cancels it.
     */
    public Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // melakukan pembuatan notifikasi
    public final Notification buildNotification(@Nullable String contentText) {
        try {
            // The builder is made once and reused, so later calls change only the title and text
            // while the fixed settings carry over to every showNotification update.
            if (notificationBuilder == null) {
                notificationBuilder = new NotificationCompat.Builder(Layanan.this, NotificationChannelHelper.SERVICE_CHANNEL);
                notificationBuilder.setShowWhen(false);
                notificationBuilder.setSmallIcon(R.drawable.ikon_notifikasi_kecil);
                notificationBuilder.setColorized(true);
                notificationBuilder.setCategory("transport");
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            }
            // From Android O a notification needs a channel, so the service channel is built and
            // registered whenever it is not already present.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && NotificationChannelHelper.getServiceChannel(notificationManager) == null) {
                NotificationChannelHelper.prepareChannel(); NotificationChannel notificationChannel = NotificationChannelHelper.createServiceChannel();
                NotificationChannelHelper.configureServiceChannel(notificationChannel); NotificationChannelHelper.configureChannel(notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationBuilder.setContentTitle("Fitur Adzan Sedang Aktif");
            // Text is cleared first so that a null argument removes text left by an earlier call
            // instead of keeping it.
            notificationBuilder.setContentText(null);
            if (contentText != null) {
                notificationBuilder.setContentText(contentText);}
        } catch (Exception ignored) {}
        return notificationBuilder.build();
    }

    // melakukan tampilan notifikasi
    public final void showNotification(@Nullable String contentText) {
        try {
            if (notificationManager != null) {
                // Updates only after a builder exists, which onStartCommand ensures through
                // buildNotification. Posting under id 102 replaces the foreground notification
                // rather than adding a second one. Without the notification permission it returns
                // quietly.
                if (notificationBuilder != null) { if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) { return; } NotificationManagerCompat.from(this).notify(102, buildNotification(contentText)); }}
        } catch (Exception ignored) {}
    }

    // melakukan pemutaran adzan
    public final void playAdzan(String type) {
        try {
            // The guard keeps a single player, so a second call while one exists starts no
            // overlapping audio.
            if (player == null) {
                // The flag is written before preparation, so it is already set even if preparing
                // or playing fails later.
                prefs.edit().putBoolean("adzan_dikumandangkan", true).apply();
                player = new MediaPlayer();
                player.setOnPreparedListener(new AdzanPreparedListener(this, type));
                player.setOnCompletionListener(new AdzanCompletionListener(this));
                player.setWakeMode(Layanan.this, PowerManager.PARTIAL_WAKE_LOCK);
                player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
                // Only the exact string "subuh" selects the dawn recording; every other type uses
                // the general adzan.
                if (type.equals("subuh")) { player.setDataSource(this, subuhUri); } else { player.setDataSource(this, adzanUri); }
                // Preparation runs asynchronously; the AdzanPreparedListener registered above was
                // given the service and the type.
                player.prepareAsync();
            }
        } catch (Exception ignored) {}
    }

    // melakukan pembuatan layanan
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName()); // <- create WakeLock
                // With reference counting off, a single release frees the lock however many
                // acquire calls came before it.
                wakeLock.setReferenceCounted(false); }

            prefs = this.getSharedPreferences("asro.alquran", Context.MODE_PRIVATE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Builds android.resource URIs from the raw resource ids, which setDataSource opens
            // with this context in playAdzan.
            adzanUri = Uri.parse("android.resource://asro.alquran/" + R.raw.adzan);
            subuhUri = Uri.parse("android.resource://asro.alquran/" + R.raw.adzan_subuh);
        } catch (Exception ignored) {}
    }

    // melakukan penghancurkan layanan
    @Override
    public void onDestroy() {
        try { if (player != null) { player.stop(); player.release(); player = null; }} catch (Exception ignored) {}
        if (timer != null) { timer.cancel(); timer = null; }
        // Clearing the manager makes any later showNotification call a no-op.
        notificationManager = null;

        // Passing true also removes the foreground notification.
        try { stopForeground(true); } catch (Exception ignored) {}
        try { stopSelf(); } catch (Exception ignored) {}
        super.onDestroy();
    }

    // melakukan penjalanan layanan
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (notificationManager != null) {
                // Foreground start happens only if onCreate obtained the manager. On Q and newer
                // it goes through ForegroundStarter; otherwise it uses notification id 102.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { ForegroundStarter.startForeground(this, buildNotification(null)); } else { startForeground(102, buildNotification(null)); }}
        } catch (Exception ignored) {}

        try {
            // A start command replaces the timer of an earlier start, so one timer ticks every
            // 1000 ms from now until the service is destroyed.
            if (timer != null) { timer.cancel(); }
            timer = new Timer();
            TimerTask asyncTask = new AdzanTimerTask(this, 0);
            timer.schedule(asyncTask, 0, 1000);
        } catch (Exception ignored) {}
        // With START_NOT_STICKY the system does not recreate the service after killing it;
        // MulaiOtomatis starts it again on the broadcasts it handles.
        return START_NOT_STICKY;
    }
}
