/*
 * Stand-in for the app's ad-config / status server https://ads.example/koneksi/ (started by
 * StubServers). It is an ad service, so it is not rebuilt: it only checks that the app's report
 * (aksi, id_iklan, jaringan_iklan, id_perangkat, nama_perangkat, nama_paket, versi) is a JSON
 * object with "aksi" and answers with fixed ad settings the app stores in its preferences.
 * Anything else gets 400 with an empty body.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

public final class AdConfigServer implements HttpHandler {
    public static final String SETTINGS = "{\"iklan\":true,\"iklan_banner\":true,\"iklan_interstisial\":true,"
            + "\"MEDIASI_IKLAN_ADMOB\":true,\"MEDIASI_IKLAN_MAX\":false,\"JEDA_IKLAN\":3600,"
            + "\"ADMOB_BANNER\":\"stub-banner\","
            + "\"ADMOB_INTERSTISIAL_VERTIKAL\":\"stub-interstitial-portrait\","
            + "\"ADMOB_INTERSTISIAL_HORISONTAL\":\"stub-interstitial-landscape\","
            + "\"suara_iklan\":false,\"banner_dapat_dilipat\":false}";

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, Object> report = StubServers.parseObject(StubServers.readBody(ex));
            if (report == null || !report.containsKey("aksi")) {
                StubServers.send(ex, 400, "");
            } else {
                StubServers.send(ex, 200, SETTINGS);
            }
        } finally {
            ex.close();
        }
    }
}
