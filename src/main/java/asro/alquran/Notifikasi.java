/*
 * Turns Firebase Cloud Messaging data messages into system notifications. onMessageReceived reads
 * the url, judul, pesan, gambar and waktu fields and builds a back stack of activities that ends
 * with a VIEW intent for the url, wrapped in a one-shot PendingIntent. The notification carries
 * the title, the message, the parsed send time, the app icons, and either a downloaded banner
 * picture or expandable text. On Android O and later it is posted on the message channel
 * configured here. Any exception drops the message without a notification.
 */
package asro.alquran;

import helper.NotificationChannelHelper;

import androidx.core.app.NavUtils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class Notifikasi extends FirebaseMessagingService {

    /* Metode ini dipanggil ketika pesan diterima oleh perangkat */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Messages with no data payload are ignored.
        if (!remoteMessage.getData().isEmpty()) {
            try {
                String url = remoteMessage.getData().getOrDefault("url", null);
                String judul = remoteMessage.getData().getOrDefault("judul", null);
                String pesan = remoteMessage.getData().getOrDefault("pesan", null);
                String banner = remoteMessage.getData().getOrDefault("gambar", null);
                String waktu = remoteMessage.getData().getOrDefault("waktu", null);
                // Seconds since the epoch modulo Integer.MAX_VALUE serve as both the notification
                // id and the request code, so two messages in the same second share an id and the
                // later one replaces the earlier. For example, 3,000,000,000 s gives 3,000,000,000
                // − 2,147,483,647 = 852,516,353.
                int id = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);

                ArrayList<Intent> intents = new ArrayList<>();
                Intent keluar = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ComponentName comp = keluar.getComponent();

                // An intent without an explicit component is resolved to the activity that would
                // handle the url, so that activity's declared parent chain can be looked up.
                if (comp == null) { comp = keluar.resolveActivity(getPackageManager()); }
                if (comp != null) {
                    int indeks = intents.size();
                    try {
                        Intent parentIntent = NavUtils.getParentActivityIntent(this, comp);
                        // Each parent is inserted at the same index, ahead of the one found before
                        // it, so a chain of child, parent and grandparent ends up ordered
                        // grandparent, parent, then the VIEW intent added below.
                        while (parentIntent != null) { intents.add(indeks, parentIntent); parentIntent = NavUtils.getParentActivityIntent(this, parentIntent.getComponent()); }
                    } catch (PackageManager.NameNotFoundException e) { Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata"); throw new IllegalArgumentException(e);}}

                intents.add(keluar);
                if (intents.isEmpty()) { throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent"); }
                Intent[] selain = intents.toArray(new Intent[0]);
                // Only the root of the stack gets NEW_TASK, CLEAR_TASK and TASK_ON_HOME, so a tap
                // starts a fresh task above the home screen; the copy leaves the original intent
                // object unchanged.
                selain[0] = new Intent(selain[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

                // FLAG_ONE_SHOT lets the PendingIntent fire once, and FLAG_IMMUTABLE stops others
                // from filling in its intents.
                PendingIntent perintah = PendingIntent.getActivities(this, id, selain, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE, null);
                Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NotificationChannelHelper.MESSAGE_CHANNEL);
                notificationBuilder.setTicker(judul);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentTitle(judul);
                notificationBuilder.setContentIntent(perintah);
                notificationBuilder.setSound(ringtone);
                // Used before channels exist: no delay, then 500 ms on and 1000 ms off.
                notificationBuilder.setVibrate(new long[]{0, 500, 1000});
                @SuppressLint("SimpleDateFormat") DateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                long waktu2;
                // waktu must match yyyy-MM-dd HH:mm:ss in the device's default time zone; a
                // missing or unparsable value sets the timestamp to 0.
                try { Date a1 = time.parse(waktu); Objects.requireNonNull(a1); waktu2 = a1.getTime(); } catch (Exception ignored)
                { waktu2 = 0; }

                notificationBuilder.setWhen(waktu2);
                notificationBuilder.setSmallIcon(R.drawable.ikon_notifikasi_kecil);
                Bitmap koloni;
                notificationBuilder.setContentText(pesan);
                koloni = BitmapFactory.decodeResource(getResources(), R.drawable.ikon_notifikasi);
                notificationBuilder.setLargeIcon(koloni);

                // A non-empty gambar that fails the URL check below gets no style at all; only a
                // missing or empty gambar takes the plain BigTextStyle branch at the end.
                if (!TextUtils.isEmpty(banner)) { Bitmap bannerImg = null;
                    // The banner is fetched only when it is longer than 4 characters and looks
                    // like a web URL. The download runs synchronously on the thread delivering the
                    // message, and any failure leaves bannerImg null.
                    if (banner.length() > 4 && Patterns.WEB_URL.matcher(banner).matches()) { try { URL imageUrl = new URL(banner); URLConnection conn = imageUrl.openConnection(); HttpURLConnection conn1 = null;
                        HttpsURLConnection conn2 = null; boolean isHttps = conn instanceof HttpsURLConnection; if (isHttps) { conn2 = (HttpsURLConnection) conn;
                            SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault(); conn2.setSSLSocketFactory(factory); } else { conn1 = (HttpURLConnection) conn;} if (isHttps) { conn2.setDoInput(true);
                            conn2.connect(); } else { conn1.setDoInput(true); conn1.connect(); } InputStream inputStream; if (isHttps) { inputStream = conn2.getInputStream(); } else { inputStream = conn1.getInputStream(); }
                            // A decoded image selects BigPictureStyle, whose summary is the
                            // message with its HTML markup stripped; otherwise the expanded view
                            // shows the full text.
                            bannerImg = BitmapFactory.decodeStream(inputStream); } catch (Exception ignored) {} if (bannerImg != null) { NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle(); bigPictureStyle.setBigContentTitle(judul);
                            bigPictureStyle.setSummaryText(Html.fromHtml(pesan).toString()); bigPictureStyle.bigPicture(bannerImg); notificationBuilder.setStyle(bigPictureStyle);
                        } else { NotificationCompat.BigTextStyle gayaTeks = new NotificationCompat.BigTextStyle(); if (pesan != null) { gayaTeks.bigText(pesan); } notificationBuilder.setStyle(gayaTeks); }
                    }
                } else { NotificationCompat.BigTextStyle gayaTeks = new NotificationCompat.BigTextStyle(); if (pesan != null) { gayaTeks.bigText(pesan); } notificationBuilder.setStyle(gayaTeks); }

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // From Android O, sound and vibration come from the channel rather than the
                // builder, so the message channel gets the default notification sound and its own
                // vibration pattern and is registered before posting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
                    NotificationChannel kanal; NotificationChannelHelper.prepareChannel(); kanal = NotificationChannelHelper.createMessageChannel(); NotificationChannelHelper.configureChannel(kanal);
                    NotificationChannelHelper.configureMessageChannel(kanal); kanal.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    kanal.setSound(ringtone, audioAttributes); notificationBuilder.setChannelId(NotificationChannelHelper.MESSAGE_CHANNEL); notificationManager.createNotificationChannel(kanal);}
                notificationManager.notify(id, notificationBuilder.build());
            } catch (Exception ignored) {}}
    }

}
