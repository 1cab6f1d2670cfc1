/*
 * Checks how the messaging service turns data payloads into notifications. send builds a fresh
 * service, delivers one message and returns what the shadow NotificationManager holds. A payload
 * is posted only when it has a url entry. A gambar entry that downloads switches the style from
 * big text to big picture.
 */
package asro.alquran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class NotifikasiTest extends AppTest {

    private List<Notification> send(RemoteMessage.Builder message) {
        // create() runs only the service's onCreate; the message is then handed to
        // onMessageReceived directly, with no messaging connection.
        Notifikasi service = Robolectric.buildService(Notifikasi.class).create().get();
        service.onMessageReceived(message.build());
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * The base payload has judul, pesan and waktu but no url, which emptyDataOrNoUrlPostsNothing
     * relies on.
     */
    private static RemoteMessage.Builder message() {
        return new RemoteMessage.Builder("pengirim@fcm.googleapis.com")
                .addData("judul", "Salam").addData("pesan", "Ayat hari ini").addData("waktu", "2026-12-16 10:00:00");
    }

    @Test
    public void aDataMessageBecomesANotificationThatOpensItsUrl() {
        List<Notification> posted = send(message().addData("url", "https://developer.example/berita"));
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Salam", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ayat hari ini", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The title also serves as the ticker text, and the channel id is fixed.
        assertEquals("Salam", notification.tickerText.toString());
        assertEquals("asro.alquran.SALURAN_NOTIFIKASI", notification.getChannelId());
        assertEquals(Notification.BigTextStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // The content intent is a PendingIntent; its saved intent must be ACTION_VIEW with the
        // payload's url as data.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://developer.example/berita", opened.getDataString());
    }

    @Test
    public void emptyDataOrNoUrlPostsNothing() {
        // A message with no data at all, then one with every key except url: neither posts
        // anything.
        assertEquals(0, send(new RemoteMessage.Builder("pengirim@fcm.googleapis.com")).size());
        assertEquals(0, send(message()).size());
    }

    @Test
    public void aReachablePictureGetsTheBigPictureStyle() throws Exception {
        // Real PNG bytes from the app's resources are served, rather than arbitrary data.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ikon_notifikasi.png"));
        // Bound to loopback on port 0, so the OS picks a free port, which is read back when the
        // url is built.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/gambar.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        try {
            String url = "http://api.example:" + images.getAddress().getPort() + "/gambar.png";
            Notification notification = send(message().addData("url", "https://developer.example/berita").addData("gambar", url)).get(0);
            assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        } finally {
            // Stopped in finally so the server is shut down even when the assertion fails.
            images.stop(0);
        }
    }
}
