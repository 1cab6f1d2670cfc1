/*
 * Stand-in for the app's prayer-time server https://api.example/adzan/ (started by StubServers).
 * Takes the app's POSTed JSON (garis_lintang, garis_bujur, optional kota, provinsi, kecamatan,
 * alamat; the device fields are ignored) and answers with real prayer times for every day of the
 * current month, computed here from the coordinates:
 *   sun declination and equation of time from the Julian day (low-precision solar formulas, good
 *   to well under a minute), subuh at 20 degrees below the horizon, isya at 18, terbit/maghrib at
 *   -0.833, ashar at shadow = object length + noon shadow (factor 1), imsak = subuh - 10 min,
 *   dhuha = terbit + 15 min, dzuhur = solar noon + 2 min safety margin (ihtiyat, as Indonesian
 *   schedules do). Time zone: whole hours round(lon / 15); "current month" is today in that zone.
 *   Times round to the nearest minute; a time that does not occur (polar day/night) is "--:--".
 * Shape: {"<month>": {"<day>": {"lokasi", "tanggal", "imsak", ... "isya"}}}, keys not zero-padded.
 * A body without valid garis_lintang/garis_bujur gets 400 with an empty body.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.Map;

public final class AdzanServer implements HttpHandler {
    static final String[] NAMES = {"imsak", "subuh", "terbit", "dhuha", "dzuhur", "ashar", "maghrib", "isya"};
    private static final String[] HARI = {"Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu"};
    private static final String[] BULAN = {"Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli",
            "Agustus", "September", "Oktober", "November", "Desember"};
    static final double DZUHUR_MARGIN_MIN = 2;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, Object> req = StubServers.parseObject(StubServers.readBody(ex));
            Double lat = req == null ? null : number(req.get("garis_lintang"));
            Double lon = req == null ? null : number(req.get("garis_bujur"));
            if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                StubServers.send(ex, 400, "");
                return;
            }
            LocalDate today = LocalDate.now(ZoneOffset.ofHours(zoneHours(lon)));
            StubServers.send(ex, 200, monthJson(lat, lon, lokasi(req, lat, lon), today));
        } finally {
            ex.close();
        }
    }

    private static Double number(Object v) {
        try {
            double d = v instanceof Double ? (Double) v : Double.parseDouble(String.valueOf(v).trim());
            return Double.isFinite(d) ? d : null;
        } catch (RuntimeException e) {
            return null; // absent, null, boolean or non-numeric string
        }
    }

    static int zoneHours(double lon) {
        return (int) Math.round(lon / 15);
    }

    static String lokasi(Map<String, Object> req, double lat, double lon) {
        String kota = text(req.get("kota")), provinsi = text(req.get("provinsi"));
        if (kota != null && provinsi != null) {
            return kota + ", " + provinsi;
        }
        return kota != null ? kota : provinsi != null ? provinsi
                : String.format(Locale.ROOT, "%.4f, %.4f", lat, lon);
    }

    private static String text(Object v) {
        return v == null || String.valueOf(v).isBlank() ? null : String.valueOf(v).trim();
    }

    static String tanggal(LocalDate d) {
        return HARI[d.getDayOfWeek().getValue() - 1] + ", " + d.getDayOfMonth() + " "
                + BULAN[d.getMonthValue() - 1] + " " + d.getYear();
    }

    /** All days of the month containing {@code day}. */
    public static String monthJson(double lat, double lon, String lokasi, LocalDate day) {
        StringBuilder b = new StringBuilder("{\"").append(day.getMonthValue()).append("\":{");
        for (int d = 1; d <= day.lengthOfMonth(); d++) {
            LocalDate date = day.withDayOfMonth(d);
            b.append(d > 1 ? "," : "").append('"').append(d).append("\":");
            b.append("{\"lokasi\":").append(StubServers.quote(lokasi))
                    .append(",\"tanggal\":").append(StubServers.quote(tanggal(date)));
            String[] t = times(lat, lon, date);
            for (int i = 0; i < NAMES.length; i++) {
                b.append(",\"").append(NAMES[i]).append("\":\"").append(t[i]).append('"');
            }
            b.append('}');
        }
        return b.append("}}").toString();
    }

    /** Times in NAMES order, "HH:mm" in zone round(lon / 15). */
    public static String[] times(double lat, double lon, LocalDate date) {
        // Julian day at 0h local mean time; each sun position is taken at the event's rough time.
        double jd = date.toEpochDay() + 2440587.5 - lon / 360;
        double subuh = noon(jd, 5) - hourAngle(jd, 5, lat, 20);
        double terbit = noon(jd, 6) - hourAngle(jd, 6, lat, 0.833);
        double dzuhur = noon(jd, 12) + DZUHUR_MARGIN_MIN / 60;
        double decl = sun(jd + 13 / 24.0)[0];
        double zenith = Math.abs(lat - decl); // noon zenith distance; >= 90 means no daylight, no ashar
        double asharAlt = zenith >= 90 ? Double.NaN
                : Math.toDegrees(Math.atan(1 / (1 + Math.tan(Math.toRadians(zenith)))));
        double ashar = noon(jd, 13) + hourAngle(jd, 13, lat, -asharAlt);
        double maghrib = noon(jd, 18) + hourAngle(jd, 18, lat, 0.833);
        double isya = noon(jd, 18) + hourAngle(jd, 18, lat, 18);
        double[] h = {subuh - 10 / 60.0, subuh, terbit, terbit + 15 / 60.0, dzuhur, ashar, maghrib, isya};
        String[] out = new String[h.length];
        for (int i = 0; i < h.length; i++) {
            out[i] = hhmm(h[i] + zoneHours(lon) - lon / 15); // local mean time -> zone time
        }
        return out;
    }

    /** {declination in degrees, equation of time in hours} at Julian day jd. */
    static double[] sun(double jd) {
        double d = jd - 2451545.0;
        double g = Math.toRadians(357.529 + 0.98560028 * d);
        double q = 280.459 + 0.98564736 * d;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15;
        double eqt = q / 15 - ra;
        eqt -= 24 * Math.round(eqt / 24); // into -12..12 hours
        return new double[] {Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l))), eqt};
    }

    /** Apparent solar noon in local mean time, sun taken at hour t. */
    private static double noon(double jd, double t) {
        return 12 - sun(jd + t / 24)[1];
    }

    /** Hours between noon and the sun reaching {@code depression} degrees below the horizon. */
    private static double hourAngle(double jd, double t, double lat, double depression) {
        double decl = Math.toRadians(sun(jd + t / 24)[0]), phi = Math.toRadians(lat);
        double cos = (-Math.sin(Math.toRadians(depression)) - Math.sin(phi) * Math.sin(decl))
                / (Math.cos(phi) * Math.cos(decl));
        return Math.toDegrees(Math.acos(cos)) / 15; // NaN when the sun never gets there
    }

    private static String hhmm(double hours) {
        if (Double.isNaN(hours)) {
            return "--:--";
        }
        long m = Math.floorMod(Math.round(hours * 60), 1440);
        return String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60);
    }
}
