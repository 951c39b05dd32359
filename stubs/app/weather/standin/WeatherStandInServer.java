// Stand-in for the remote weather servers (the weather proxy with its AccuWeather and World Weather Online
// paths, proxy-host discovery, OpenWeather, WeatherBit, WAQI, USGS and the weather-data Api's hosts): one local
// HTTP server that computes each answer from the request (place, coordinates, time, language), with no files.
package app.weather.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the remote weather servers the app calls: the maker's proxy (host discovery
 * /weather/url, /accuweather/*, /worldweatheronline/*), World Weather Online, OpenWeather,
 * WeatherBit, the World Air Quality Index feed and the USGS earthquake feed. One local HTTP
 * server answers all their paths, in the JSON shape of each service, computing every answer from
 * the request (place or key, coordinates, language) and the current time; no files are read.
 * <p>
 * The app is pointed here by its settings (see {@link #pointAt}): the proxy host preference
 * ProxyUpdateHost, and one "host:&lt;name&gt;" preference per fixed https host (read by
 * Api.route). Run alone with {@code java app.weather.standin.WeatherStandInServer [port]}.
 */
public class WeatherStandInServer {
    public static final String[] FIXED_HOSTS = {"appcommon.weather.example", "proxy.weather.example",
            "res.weather.example", "api.worldweatheronline.com", "api.openweathermap.org",
            "pro.openweathermap.org", "api.weatherbit.io", "api.waqi.info", "earthquake.usgs.gov"};

    public static final Gson gson = new Gson();
    public final HttpServer server;
    /** Path prefixes that answer an empty body, as a service that answers nothing useful. */
    public final Set<String> silenced = new CopyOnWriteArraySet<>();
    /** Number of requests served per path. */
    public final Map<String, Integer> hits = new HashMap<>();

    public WeatherStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        WeatherStandInServer s = new WeatherStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Weather stand-in server on " + s.baseUrl());
    }

    public WeatherStandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Points the app's settings at this server: the proxy host (with a fresh discovery time, so no
     * discovery runs) and every fixed https host.
     */
    public void pointAt(android.content.SharedPreferences prefs) {
        android.content.SharedPreferences.Editor editor = prefs.edit()
                .putString("ProxyUpdateHost", baseUrl())
                .putLong("ProxyUpdateHostLast", System.currentTimeMillis());
        for (String host : FIXED_HOSTS) editor.putString("host:" + host, baseUrl());
        editor.commit();
    }

    public synchronized int hits(String path) {
        Integer n = hits.get(path);
        return n == null ? 0 : n;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        synchronized (this) {
            hits.put(path, hits(path) + 1);
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        boolean silent = false;
        for (String prefix : silenced) silent |= path.startsWith(prefix);
        try {
            if (silent) {
                body = new byte[0];
            } else if (path.startsWith("/img/")) {
                body = png(path.hashCode());
                type = "image/png";
            } else {
                Object answer = answer(path, q);
                if (answer == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * No API key or token parameter is read in this stub, unlike OpenWeather, WeatherBit, World
     * Weather Online and WAQI, which reject requests without a valid key; a missing lang defaults
     * to en.
     */
    Object answer(String path, Map<String, String> q) {
        String lang = q.containsKey("lang") ? q.get("lang") : "en";
        long now = System.currentTimeMillis();
        switch (path) {
            case "/weather/url":
                return map("data", map("url", baseUrl(), "name", "stand-in", "timestamp", now));
            case "/accuweather/search":
                return accuSearch(q.get("query"), lang);
            case "/accuweather/latlon": {
                double[] p = latLon(q.get("latlon"));
                return accuCity(Place.at(p[0], p[1]), lang);
            }
            case "/accuweather/current":
                return accuCurrent(Place.ofKey(q.get("citykey")), lang, now);
            case "/accuweather/hourly":
                return accuHourly(Place.ofKey(q.get("citykey")), lang, now);
            case "/accuweather/daily":
                return accuDaily(Place.ofKey(q.get("citykey")), lang, now);
            case "/accuweather/lifeindex":
                return accuIndices(Place.ofKey(q.get("citykey")), lang, now);
            case "/accuweather/satellite":
                return accuSatellite(Place.ofKey(q.get("citykey")), now);
            case "/worldweatheronline/latlon": {
                double[] p = latLon(q.get("latlon"));
                return wwoSearch(listOf(Place.at(p[0], p[1])));
            }
            case "/worldweatheronline/aio_nc":
            case "/worldweatheronline/aio":
            case "/premium/v1/weather.ashx": {
                double[] p = latLon(q.containsKey("latlon") ? q.get("latlon") : q.get("q"));
                return wwoWeather(Place.at(p[0], p[1]), lang, now);
            }
            case "/premium/v1/search.ashx":
                return wwoSearch(Place.named(q.get("q")));
            case "/data/2.5/onecall":
                return owOneCall(Place.at(d(q.get("lat")), d(q.get("lon"))), lang, now);
            case "/data/2.5/forecast/hourly":
                return owHourly(Place.at(d(q.get("lat")), d(q.get("lon"))), lang, now);
            case "/data/2.5/forecast/daily":
                return owDaily(Place.at(d(q.get("lat")), d(q.get("lon"))), lang, now,
                        q.containsKey("cnt") ? Integer.parseInt(q.get("cnt")) : 16);
            case "/v2.0/forecast/hourly":
                return wbHourly(Place.at(d(q.get("lat")), d(q.get("lon"))), lang, now);
            case "/v2.0/forecast/daily":
                return wbDaily(Place.at(d(q.get("lat")), d(q.get("lon"))), lang, now);
            case "/earthquakes/feed/v1.0/summary/2.5_week.geojson":
                return usgs(now);
        }
        if (path.startsWith("/feed/geo:")) {
            String[] p = path.substring("/feed/geo:".length()).replace("/", "").split(";");
            return waqi(Place.at(d(p[0]), d(p[1])), now);
        }
        return null;
    }

    // region ==== the weather of a place ====

    /**
     * A place: its name comes from a search word, or from its coordinates, and its key encodes the
     * coordinates, so each answer can be worked out again from the key alone.
     */
    public static class Place {
        public final String name;
        public final double lat;
        public final double lon;
        public final TimeZone zone;

        Place(String name, double lat, double lon) {
            this.name = name;
            this.lat = lat;
            this.lon = lon;
            // The zone is a fixed GMT offset rounded from the longitude, with no daylight saving,
            // unlike the real services, which report the place's own zone. Worked: lon 139.77
            // gives 139.77 / 15 = 9.32, rounded to 9, so GMT+09:00; lon -7 gives -0.47, rounded to
            // 0, so GMT+00:00.
            int minutes = (int) Math.round(lon / 15) * 60;
            this.zone = TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60));
        }

        /** A place for a search word: its coordinates follow from the word. */
        static List<Place> named(String word) {
            List<Place> places = new ArrayList<>();
            if (word == null || word.trim().isEmpty()) return places;
            String name = Character.toUpperCase(word.trim().charAt(0)) + word.trim().substring(1);
            int h = name.toLowerCase(Locale.US).hashCode();
            // A search here always gives exactly one place for a non-blank word and none for a
            // blank one, unlike real place searches, which give zero or many real matches.
            // Latitude comes from the low 16 bits of the hash and longitude from the high 16: 0
            // maps to -60 and -180, 0xFFFF to 60 and 180.
            places.add(new Place(name, round4(((h & 0xFFFF) / 65535.0) * 120 - 60), round4((((h >>> 16) & 0xFFFF) / 65535.0) * 360 - 180)));
            return places;
        }

        static Place at(double lat, double lon) {
            return new Place(String.format(Locale.US, "Place %.2f%s %.2f%s", Math.abs(lat), lat < 0 ? "S" : "N", Math.abs(lon), lon < 0 ? "W" : "E"), lat, lon);
        }

        /** Key format "lat_lon" (e.g. "35.6800_139.7700"). */
        static Place ofKey(String key) {
            String[] p = key.split("_");
            return at(d(p[0]), d(p[1]));
        }

        String key() {
            return String.format(Locale.US, "%.4f_%.4f", lat, lon);
        }

        int seed(long slot) {
            long h = Double.doubleToLongBits(lat) * 31 + Double.doubleToLongBits(lon) * 17 + slot * 1_000_003L;
            h ^= (h >>> 29);
            return (int) ((h ^ (h >>> 17)) & 0x7FFFFFFF);
        }

        /** Temperature (°C) at a time: colder away from the equator, warmest mid-afternoon. */
        double temperature(long time) {
            Calendar c = Calendar.getInstance(zone);
            c.setTimeInMillis(time);
            double hour = c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0;
            double season = Math.cos((c.get(Calendar.DAY_OF_YEAR) - 196) * 2 * Math.PI / 365) * (lat >= 0 ? 1 : -1);
            // The temperature is computed, not observed. Worked: at latitude 0 and 15:00 local,
            // sin((15 - 9)π/12) = 1, so 28 + 5 plus a daily term from -2 to 2, rounded to one
            // decimal.
            return Math.round((28 - Math.abs(lat) * 0.45 + season * Math.abs(lat) * 0.2
                    + 5 * Math.sin((hour - 9) * Math.PI / 12) + (seed(time / 86400000L) % 5 - 2)) * 10) / 10.0;
        }

        /** Sky in six-hour slots: 0 clear, 1 partly cloudy, 2 cloudy, 3 rain, 4 thunder, 5 snow. */
        int sky(long time) {
            // The sky is fixed for each six-hour slot; seed % 5 gives 0 to 4, and rain or thunder
            // becomes snow (5) only below 0 °C.
            int sky = seed(time / 21600000L) % 5;
            if (sky >= 3 && temperature(time) < 0) sky = 5;
            return sky;
        }

        int rainChance(long time) {
            int[] base = {0, 10, 30, 80, 90, 70};
            return base[sky(time)] + seed(time / 3600000L) % 10;
        }

        int humidity(long time) {
            return 40 + rainChance(time) / 2;
        }

        double windKmh(long time) {
            return 5 + seed(time / 10800000L) % 30;
        }

        int windDeg(long time) {
            return seed(time / 21600000L + 7) % 360;
        }

        long dayStart(long time) {
            Calendar c = Calendar.getInstance(zone);
            c.setTimeInMillis(time);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }

        /** Sunrise of the day that starts at dayStart: 6 h, moved by latitude and season. */
        long sunrise(long dayStart) {
            Calendar c = Calendar.getInstance(zone);
            c.setTimeInMillis(dayStart);
            double season = Math.cos((c.get(Calendar.DAY_OF_YEAR) - 172) * 2 * Math.PI / 365) * (lat >= 0 ? 1 : -1);
            return dayStart + (long) ((6 - season * Math.abs(lat) / 30) * 3600000L);
        }

        long sunset(long dayStart) {
            return dayStart + 24 * 3600000L - (sunrise(dayStart) - dayStart);
        }

        boolean isDay(long time) {
            long start = dayStart(time);
            return time >= sunrise(start) && time < sunset(start);
        }
    }

    static final String[][] SKY_TEXT = {
            {"en", "Clear", "Partly cloudy", "Cloudy", "Rain", "Thunderstorm", "Snow"},
            {"ja", "晴れ", "晴れ時々曇り", "曇り", "雨", "雷雨", "雪"},
            {"de", "Klar", "Teilweise bewölkt", "Bewölkt", "Regen", "Gewitter", "Schnee"},
            {"fr", "Dégagé", "Partiellement nuageux", "Nuageux", "Pluie", "Orage", "Neige"},
            {"es", "Despejado", "Parcialmente nublado", "Nublado", "Lluvia", "Tormenta", "Nieve"},
            {"zh", "晴", "多云", "阴", "雨", "雷阵雨", "雪"},
    };

    static String skyText(int sky, String lang) {
        String l = lang == null ? "en" : lang.toLowerCase(Locale.US);
        for (String[] row : SKY_TEXT) {
            if (l.startsWith(row[0])) return row[sky + 1];
        }
        return SKY_TEXT[0][sky + 1];
    }

    /** Provider codes of each sky: AccuWeather icon (day), World Weather Online, OpenWeather, WeatherBit. */
    static final int[] ACCU = {1, 3, 7, 12, 15, 22};
    static final int[] WWO = {113, 116, 119, 302, 389, 332};
    static final int[] OW = {800, 802, 804, 501, 211, 601};
    static final int[] WB = {800, 802, 804, 501, 201, 601};

    static int accuIcon(int sky, boolean day) {
        if (day) return ACCU[sky];
        return sky == 0 ? 33 : sky == 1 ? 35 : ACCU[sky];
    }

    // endregion

    // region ==== AccuWeather (proxy /accuweather/*) ====

    Object accuSearch(String query, String lang) {
        List<Object> list = new ArrayList<>();
        for (Place place : Place.named(query)) list.add(accuCity(place, lang));
        return list;
    }

    Object accuCity(Place place, String lang) {
        return map("Key", place.key(), "LocalizedName", place.name, "EnglishName", place.name,
                "Region", map("ID", "REG", "LocalizedName", "Region", "EnglishName", "Region"),
                "Country", map("ID", "ZZ", "LocalizedName", "Country", "EnglishName", "Country"),
                "AdministrativeArea", map("ID", "ADM", "LocalizedName", "Area", "EnglishName", "Area"),
                "TimeZone", map("Code", place.zone.getID(), "Name", place.zone.getID(),
                        "GmtOffset", place.zone.getRawOffset() / 3600000.0, "IsDaylightSaving", false),
                "GeoPosition", map("Latitude", place.lat, "Longitude", place.lon));
    }

    Object accuCurrent(Place place, String lang, long now) {
        int sky = place.sky(now);
        boolean day = place.isDay(now);
        return listOf(map("LocalObservationDateTime", iso(now, place.zone), "EpochTime", now / 1000,
                "WeatherText", skyText(sky, lang), "WeatherIcon", accuIcon(sky, day), "IsDayTime", day,
                "Temperature", map("Metric", map("Value", place.temperature(now), "Unit", "C"),
                        "Imperial", map("Value", Math.round(place.temperature(now) * 1.8 + 32), "Unit", "F")),
                "RelativeHumidity", place.humidity(now)));
    }

    Object accuHourly(Place place, String lang, long now) {
        List<Object> list = new ArrayList<>();
        long first = (now / 3600000L + 1) * 3600000L;
        for (int i = 0; i < 72; i++) {
            long t = first + i * 3600000L;
            int sky = place.sky(t);
            boolean day = place.isDay(t);
            list.add(map("DateTime", iso(t, place.zone), "EpochDateTime", t / 1000, "WeatherIcon", accuIcon(sky, day),
                    "IconPhrase", skyText(sky, lang), "IsDaylight", day,
                    "Temperature", map("Value", place.temperature(t), "Unit", "C"),
                    "RealFeelTemperature", map("Value", place.temperature(t) - 1, "Unit", "C"),
                    "PrecipitationProbability", place.rainChance(t), "RelativeHumidity", place.humidity(t),
                    "Wind", map("Speed", map("Value", place.windKmh(t), "Unit", "km/h"),
                            "Direction", map("Degrees", place.windDeg(t), "Localized", "N"))));
        }
        return list;
    }

    Object accuDaily(Place place, String lang, long now) {
        List<Object> days = new ArrayList<>();
        long start = place.dayStart(now);
        for (int i = 0; i < 10; i++) {
            long day = start + i * 86400000L;
            int skyDay = place.sky(day + 13 * 3600000L);
            int skyNight = place.sky(day + 22 * 3600000L);
            days.add(map("Date", iso(day, place.zone), "EpochDate", day / 1000,
                    "Sun", map("EpochRise", place.sunrise(day) / 1000, "EpochSet", place.sunset(day) / 1000),
                    "Moon", map("EpochRise", (day + 18 * 3600000L) / 1000, "EpochSet", (day + 30 * 3600000L) / 1000),
                    "Temperature", map("Minimum", map("Value", place.temperature(day + 5 * 3600000L), "Unit", "C"),
                            "Maximum", map("Value", place.temperature(day + 15 * 3600000L), "Unit", "C")),
                    "Day", map("Icon", accuIcon(skyDay, true), "IconPhrase", skyText(skyDay, lang),
                            "ShortPhrase", skyText(skyDay, lang), "LongPhrase", skyText(skyDay, lang),
                            "PrecipitationProbability", place.rainChance(day + 13 * 3600000L)),
                    "Night", map("Icon", accuIcon(skyNight, false), "IconPhrase", skyText(skyNight, lang),
                            "ShortPhrase", skyText(skyNight, lang), "LongPhrase", skyText(skyNight, lang),
                            "PrecipitationProbability", place.rainChance(day + 22 * 3600000L))));
        }
        return map("Headline", map("Text", skyText(place.sky(now), lang)), "DailyForecasts", days);
    }

    Object accuIndices(Place place, String lang, long now) {
        // Stamped at the start of the current hour, so the day's entries cover now at any hour.
        long day = now / 3600000L * 3600000L;
        String[] names = {"UV Index", "Running", "Umbrella", "Laundry"};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            int value = place.seed(day / 86400000L + i) % 10;
            list.add(map("Name", names[i], "ID", i + 1, "LocalDateTime", iso(day, place.zone), "EpochDateTime", day / 1000,
                    "Value", value, "Category", value < 4 ? "Low" : value < 7 ? "Moderate" : "High",
                    "CategoryValue", value / 3 + 1, "Text", names[i] + ": " + (value < 4 ? "low" : value < 7 ? "moderate" : "high")));
        }
        return list;
    }

    Object accuSatellite(Place place, long now) {
        List<Object> images = new ArrayList<>();
        long last = now / 1800000L * 1800000L;
        for (int i = 3; i >= 0; i--) {
            long t = last - i * 1800000L;
            // Image URLs point back at this server, whose /img/ path answers with a 4x4
            // single-colour PNG instead of real satellite imagery.
            images.add(map("Date", iso(t, TimeZone.getTimeZone("UTC")), "Url", baseUrl() + "/img/" + place.key() + "/" + t + ".png"));
        }
        return map("Satellite", map("Size", "640x480", "Images", images));
    }

    // endregion

    // region ==== World Weather Online (proxy /worldweatheronline/*, api.worldweatheronline.com) ====

    Object wwoSearch(List<Place> places) {
        List<Object> results = new ArrayList<>();
        for (Place place : places) {
            results.add(map("areaName", listOf(map("value", place.name)), "country", listOf(map("value", "Country")),
                    "region", listOf(map("value", "Region")), "latitude", String.format(Locale.US, "%.3f", place.lat),
                    "longitude", String.format(Locale.US, "%.3f", place.lon),
                    "timezone", map("offset", String.format(Locale.US, "%.1f", place.zone.getRawOffset() / 3600000.0), "zone", place.zone.getID())));
        }
        return map("search_api", map("result", results));
    }

    Object wwoWeather(Place place, String lang, long now) {
        List<Object> days = new ArrayList<>();
        long start = place.dayStart(now);
        SimpleDateFormat clock = new SimpleDateFormat("hh:mm a", Locale.US);
        clock.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < 14; i++) {
            long day = start + i * 86400000L;
            List<Object> hours = new ArrayList<>();
            for (int h = 0; h < 24; h++) hours.add(wwoHour(place, day + h * 3600000L, String.valueOf(h * 100), lang));
            days.add(map("date", date(day, place.zone),
                    "astronomy", listOf(map("sunrise", clock.format(new Date(place.sunrise(day) - day)),
                            "sunset", clock.format(new Date(place.sunset(day) - day)),
                            "moonrise", "06:00 PM", "moonset", "06:00 AM")),
                    "maxtempC", str(Math.round(place.temperature(day + 15 * 3600000L))),
                    "mintempC", str(Math.round(place.temperature(day + 5 * 3600000L))),
                    "uvIndex", str(place.seed(day) % 11), "hourly", hours));
        }
        Map<String, Object> data = map("current_condition", listOf(wwoHour(place, now, null, lang)), "weather", days,
                "time_zone", listOf(map("localtime", iso(now, place.zone), "utcOffset",
                        String.format(Locale.US, "%.1f", place.zone.getRawOffset() / 3600000.0), "zone", place.zone.getID())));
        List<Object> alerts = new ArrayList<>();
        // An alert appears here only when the place has thunder in the current six-hour slot,
        // stamped from the start of the hour for six hours, unlike real alerts, which come from
        // warnings actually issued.
        if (place.sky(now) == 4) {
            alerts.add(map("headline", skyText(4, lang) + " warning", "event", "Thunderstorm Warning", "severity", "Moderate",
                    "effective", iso(now / 3600000L * 3600000L, place.zone), "expires", iso(now / 3600000L * 3600000L + 6 * 3600000L, place.zone),
                    "desc", skyText(4, lang)));
        }
        data.put("alerts", map("alert", alerts));
        return map("data", data);
    }

    Map<String, Object> wwoHour(Place place, long t, String time, String lang) {
        int sky = place.sky(t);
        Map<String, Object> hour = map("weatherCode", str(WWO[sky]), "weatherDesc", listOf(map("value", skyText(sky, lang))),
                "FeelsLikeC", str(Math.round(place.temperature(t) - 1)), "chanceofrain", str(place.rainChance(t)),
                "humidity", str(place.humidity(t)), "windspeedKmph", str(Math.round(place.windKmh(t))),
                "winddirDegree", str(place.windDeg(t)), "visibility", str(24 - place.rainChance(t) / 5),
                "uvIndex", str(place.isDay(t) ? place.seed(t) % 11 : 0));
        if (time == null) {
            hour.put("temp_C", str(Math.round(place.temperature(t))));
        } else {
            hour.put("time", time);
            hour.put("tempC", str(Math.round(place.temperature(t))));
        }
        return hour;
    }

    // endregion

    // region ==== OpenWeather (api.openweathermap.org, pro.openweathermap.org) ====

    Map<String, Object> owWeather(Place place, long t, String lang) {
        int sky = place.sky(t);
        return map("id", OW[sky], "main", SKY_TEXT[0][sky + 1], "description", skyText(sky, lang),
                "icon", String.format(Locale.US, "%02d%s", sky + 1, place.isDay(t) ? "d" : "n"));
    }

    Object owOneCall(Place place, String lang, long now) {
        List<Object> hourly = new ArrayList<>();
        long first = now / 3600000L * 3600000L;
        for (int i = 0; i < 48; i++) {
            long t = first + i * 3600000L;
            hourly.add(map("dt", t / 1000, "temp", place.temperature(t), "feels_like", place.temperature(t) - 1,
                    "humidity", place.humidity(t), "uvi", place.isDay(t) ? place.seed(t) % 11 : 0, "visibility", 10000,
                    "wind_speed", place.windKmh(t) / 3.6, "wind_deg", place.windDeg(t), "wind_gust", place.windKmh(t) / 2.5,
                    "pop", place.rainChance(t) / 100.0, "weather", listOf(owWeather(place, t, lang))));
        }
        List<Object> daily = new ArrayList<>();
        long start = place.dayStart(now);
        for (int i = 0; i < 8; i++) {
            long day = start + i * 86400000L;
            long noon = day + 12 * 3600000L;
            daily.add(map("dt", noon / 1000, "sunrise", place.sunrise(day) / 1000, "sunset", place.sunset(day) / 1000,
                    "moonrise", (day + 18 * 3600000L) / 1000, "moonset", (day + 30 * 3600000L) / 1000,
                    "temp", owTemp(place, day), "pop", place.rainChance(noon) / 100.0, "uvi", place.seed(day) % 11,
                    "weather", listOf(owWeather(place, noon, lang))));
        }
        return map("lat", place.lat, "lon", place.lon, "timezone", place.zone.getID(),
                "timezone_offset", place.zone.getRawOffset() / 1000, "hourly", hourly, "daily", daily);
    }

    Map<String, Object> owTemp(Place place, long day) {
        return map("day", place.temperature(day + 12 * 3600000L), "min", place.temperature(day + 5 * 3600000L),
                "max", place.temperature(day + 15 * 3600000L), "night", place.temperature(day + 22 * 3600000L));
    }

    Object owHourly(Place place, String lang, long now) {
        List<Object> list = new ArrayList<>();
        long first = now / 3600000L * 3600000L;
        for (int i = 0; i < 96; i++) {
            long t = first + i * 3600000L;
            list.add(map("dt", t / 1000, "main", map("temp", place.temperature(t), "feels_like", place.temperature(t) - 1,
                            "humidity", place.humidity(t)), "weather", listOf(owWeather(place, t, lang)),
                    "wind", map("speed", place.windKmh(t) / 3.6, "deg", place.windDeg(t), "gust", place.windKmh(t) / 2.5),
                    "visibility", 10000, "pop", place.rainChance(t) / 100.0));
        }
        return map("cnt", list.size(), "list", list, "city", owCity(place));
    }

    Object owDaily(Place place, String lang, long now, int count) {
        List<Object> list = new ArrayList<>();
        long start = place.dayStart(now);
        for (int i = 0; i < count; i++) {
            long day = start + i * 86400000L;
            long noon = day + 12 * 3600000L;
            list.add(map("dt", noon / 1000, "sunrise", place.sunrise(day) / 1000, "sunset", place.sunset(day) / 1000,
                    "temp", owTemp(place, day), "weather", listOf(owWeather(place, noon, lang)),
                    "speed", place.windKmh(noon) / 3.6, "deg", place.windDeg(noon), "pop", place.rainChance(noon) / 100.0));
        }
        return map("cnt", list.size(), "list", list, "city", owCity(place));
    }

    Object owCity(Place place) {
        return map("name", place.name, "country", "ZZ", "timezone", place.zone.getRawOffset() / 1000);
    }

    // endregion

    // region ==== WeatherBit (api.weatherbit.io) ====

    Map<String, Object> wbWeather(Place place, long t, String lang) {
        int sky = place.sky(t);
        return map("icon", String.format(Locale.US, "c%02d%s", sky + 1, place.isDay(t) ? "d" : "n"), "code", WB[sky],
                "description", skyText(sky, lang));
    }

    Object wbHourly(Place place, String lang, long now) {
        List<Object> data = new ArrayList<>();
        long first = (now / 3600000L + 1) * 3600000L;
        for (int i = 0; i < 120; i++) {
            long t = first + i * 3600000L;
            data.add(map("ts", t / 1000, "timestamp_local", iso(t, place.zone).substring(0, 19), "temp", place.temperature(t),
                    "app_temp", place.temperature(t) - 1, "rh", place.humidity(t), "pop", place.rainChance(t),
                    "wind_spd", place.windKmh(t) / 3.6, "wind_dir", place.windDeg(t), "uv", place.isDay(t) ? place.seed(t) % 11 : 0,
                    "vis", 24 - place.rainChance(t) / 5, "pod", place.isDay(t) ? "d" : "n", "weather", wbWeather(place, t, lang)));
        }
        return map("city_name", place.name, "timezone", place.zone.getID(), "data", data);
    }

    Object wbDaily(Place place, String lang, long now) {
        List<Object> data = new ArrayList<>();
        long start = place.dayStart(now);
        for (int i = 0; i < 16; i++) {
            long day = start + i * 86400000L;
            long noon = day + 12 * 3600000L;
            data.add(map("ts", day / 1000, "valid_date", date(day, place.zone), "max_temp", place.temperature(day + 15 * 3600000L),
                    "min_temp", place.temperature(day + 5 * 3600000L), "pop", place.rainChance(noon),
                    "sunrise_ts", place.sunrise(day) / 1000, "sunset_ts", place.sunset(day) / 1000,
                    "moonrise_ts", (day + 18 * 3600000L) / 1000, "moonset_ts", (day + 30 * 3600000L) / 1000,
                    "uv", place.seed(day) % 11, "weather", wbWeather(place, noon, lang)));
        }
        return map("city_name", place.name, "timezone", place.zone.getID(), "data", data);
    }

    // endregion

    // region ==== air quality (api.waqi.info) and earthquakes (earthquake.usgs.gov) ====

    Object waqi(Place place, long now) {
        long hour = now / 3600000L * 3600000L;
        int aqi = 20 + place.seed(hour) % 160;
        return map("status", "ok", "data", map("aqi", aqi, "dominentpol", "pm25",
                "iaqi", map("pm25", map("v", aqi), "pm10", map("v", aqi * 0.6), "o3", map("v", aqi * 0.3),
                        "no2", map("v", aqi * 0.2), "so2", map("v", aqi * 0.05), "co", map("v", aqi * 0.02)),
                "time", map("s", iso(hour, place.zone).substring(0, 19).replace('T', ' '), "tz", iso(hour, place.zone).substring(19), "v", hour / 1000),
                "city", map("geo", listOf(place.lat, place.lon), "name", place.name)));
    }

    /** One earthquake every 12 hours of the past week, its place and size worked out from its time. */
    Object usgs(long now) {
        List<Object> features = new ArrayList<>();
        long last = now / 43200000L * 43200000L;
        for (int i = 0; i < 14; i++) {
            long t = last - i * 43200000L + 1234567L;
            // The earthquakes are made up in this stub, one every 12 hours with place and
            // magnitude from its time, unlike the USGS feed, which lists recorded events.
            Place p = Place.at(((t / 1000) % 12000) / 100.0 - 60, ((t / 7) % 36000) / 100.0 - 180);
            double mag = 2.5 + (p.seed(t) % 40) / 10.0;
            features.add(map("type", "Feature", "id", "sq" + t,
                    "properties", map("mag", mag, "place", p.name, "time", t, "updated", t + 600000L,
                            "url", "https://earthquake.usgs.gov/earthquakes/eventpage/sq" + t,
                            "title", String.format(Locale.US, "M %.1f - %s", mag, p.name)),
                    "geometry", map("type", "Point", "coordinates", listOf(p.lon, p.lat, 10.0))));
        }
        return map("type", "FeatureCollection", "features", features);
    }

    // endregion

    // region ==== helpers ====

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SafeVarargs
    static <T> List<T> listOf(T... items) {
        List<T> list = new ArrayList<>();
        for (T item : items) list.add(item);
        return list;
    }

    static String str(long v) {
        return String.valueOf(v);
    }

    static double d(String s) {
        return Double.parseDouble(s.trim());
    }

    static double round4(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    static double[] latLon(String s) {
        String[] p = s.split(",");
        return new double[]{d(p[0]), d(p[1])};
    }

    static String iso(long time, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        f.setTimeZone(zone);
        return f.format(new Date(time));
    }

    static String date(long time, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(zone);
        return f.format(new Date(time));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            try {
                q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    /** A 4×4 PNG in one colour worked out from the seed (a satellite image tile). */
    static byte[] png(int seed) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 4; y++) {
                raw.write(0);
                for (int x = 0; x < 4; x++) {
                    raw.write(seed & 0xFF);
                    raw.write((seed >> 8) & 0xFF);
                    raw.write((seed >> 16) & 0xFF);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buf = new byte[256];
            int n = deflater.deflate(buf);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 4, 0, 0, 0, 4, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // endregion
}
