/*
 * Builds signed GET requests for the weather proxy and resource hosts and opens their responses as
 * streams. Endpoint methods pick a base URL through baseUrl, add their parameters to a
 * QueryBuilder, and pass the URL to openStream, which returns null on failure. The proxy host is
 * read from shared preferences and refreshed from a fixed service at most once every three days,
 * guarded by updateLock. QueryBuilder.build appends a time stamp corrected by a stored server
 * offset, a hash of the package name, and a final hash over the whole query.
 */
package app.weather.network;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.fenvaro.ProxyHostUpdate;

import app.weather.city.WeatherDataApi;
import app.weather.city.storage.JsonParser;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public class WeatherNetwork {
    //region 定义类变量
    public static final String cacheDirName = "a";
    public static final String defaultUrl = "https://proxy.weather.example";
    public static final String apiHost = "https://appcommon.weather.example";
    //endregion

    //region 更新常量
    public static final ReentrantLock updateLock = new ReentrantLock();
    //endregion

    /**
     * 计算 MD5 值
     *
     * @param s 字符串
     * @return MD5 值
     */
    public static String md5Hex(String s) {
        try {
            // Bytes come from getBytes with the platform default charset; each digest byte is
            // printed as two lowercase hex digits, giving 32 characters, so byte 0x0a becomes 0a.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            StringBuilder md5 = new StringBuilder();
            for (byte b : digest.digest()) {
                md5.append(String.format("%02x", b));
            }
            return md5.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5, strictInit throws; otherwise the input is returned unhashed.
            if (WeatherDataApi.strictInit) {
                throw new IllegalStateException(e);
            }
            return s;
        }
    }

    /**
     * 获取基础URL
     *
     * @param divert 是否分流到资源服务器
     * @return 基础URL
     */
    public static String baseUrl(boolean divert) {
        // divert selects the fixed resource host and skips the proxy lookup and any refresh it
        // would trigger.
        return divert ? "https://res.weather.example" : getProxyHost();
    }

    /**
     * 获取代理URL
     *
     * @return 代理URL
     */
    public static String getProxyHost() {
        // With no stored host, the caller waits on updateLock so a first refresh can finish before
        // the read. With a stored host, tryLock lets only one thread attempt a refresh while the
        // rest return the stored value at once.
        if (TextUtils.isEmpty(WeatherDataApi.getPrefs().getString("ProxyUpdateHost", null))) {
            updateLock.lock();
            try {
                refreshProxyHost();
            } finally {
                updateLock.unlock();
            }
        } else if (updateLock.tryLock()) {
            try {
                refreshProxyHost();
            } finally {
                updateLock.unlock();
            }
        }

        // Falls back to the default proxy address when no refresh has ever stored one.
        return WeatherDataApi.getPrefs().getString("ProxyUpdateHost", "https://proxy.weather.example");
    }

    /**
     * 刷新代理主机
     */
    public static void refreshProxyHost() {
        // 0 means no refresh has succeeded yet.
        long last = WeatherDataApi.getPrefs().getLong("ProxyUpdateHostLast", 0);
        long now = System.currentTimeMillis();

        final long oneDay = 24L * 3600 * 1000;
        // Refreshes when never done, when more than three days (259,200,000 ms) have passed, or
        // when the stored time lies in the future, e.g. after the clock was set back. Example: a
        // last refresh three days and one hour ago triggers a refresh; one two days ago does not.
        if (last == 0 || now - last > 3 * oneDay || last > now) {
            final QueryBuilder params = new QueryBuilder();
            // The query carries only kxts, ktpm and ktid because no parameters are added. A null
            // stream reports nothing and leaves ProxyUpdateHostLast unchanged, so the next call
            // tries again.
            final InputStream stream = openStream("https://appcommon.weather.example/weather/url?" + QueryBuilder.build(params));
            if (stream != null) {
                JsonParser<ProxyHostUpdate> parser = new JsonParser<>(new TypeToken<ProxyHostUpdate>() {
                });
                final ProxyHostUpdate proxyHostUpdate = parser.parseStream(stream);
                WeatherDataApi.reportProxyUpdateWait("Fenvaro.ProxyHost", now);
                // A missing data block or an empty url is reported as a failure and also leaves
                // the last-refresh time untouched.
                if (proxyHostUpdate == null || proxyHostUpdate.data == null || TextUtils.isEmpty(proxyHostUpdate.data.url)) {
                    WeatherDataApi.reportProxyUpdate("ProxyUpdateHost", "Fenvaro.ProxyHost", false);
                } else {
                    // The offset is the server timestamp minus local now; QueryBuilder.build later
                    // adds it to the local clock to approximate server time. Example: a server
                    // 1000 ms ahead gives an offset of 1000.
                    WeatherDataApi.getPrefs().edit()
                            .putString("ProxyUpdateHost", proxyHostUpdate.data.url)
                            .putString("ProxyUpdateHostName", proxyHostUpdate.data.name)
                            .putLong("ProxyUpdateHostOffset", proxyHostUpdate.data.timestamp - now)
                            .putLong("ProxyUpdateHostLast", now)
                            .apply();
                    WeatherDataApi.reportProxyUpdate("ProxyUpdateHost", "Fenvaro.ProxyHost", true);
                    final long timestamp = proxyHostUpdate.data.timestamp;
                }
            }

        }
    }

    // region ==== Accuweather ====
    public static InputStream currentWeather(boolean divert, String providerLocationKey,
                                             String localeLanguage) {
        // Each Accuweather call adds lang, then citykey. Uri.encode returns null for a null value,
        // giving a pair such as lang=null, so openStream returns null without a request when
        // either argument is null.
        final String baseUrl = baseUrl(divert);
        final QueryBuilder params = new QueryBuilder();
        QueryBuilder.addParam(params, "lang", localeLanguage);
        QueryBuilder.addParam(params, "citykey", providerLocationKey);
        return openStream(baseUrl + "/accuweather/current?" + QueryBuilder.build(params));
    }

    public static InputStream dailyForecast(boolean divert, String providerLocationKey,
                                            String localeLanguage) {
        final String baseUrl = baseUrl(divert);
        final QueryBuilder params = new QueryBuilder();
        QueryBuilder.addParam(params, "lang", localeLanguage);
        QueryBuilder.addParam(params, "citykey", providerLocationKey);
        return openStream(baseUrl + "/accuweather/daily?" + QueryBuilder.build(params));
    }

    public static InputStream hourlyForecast(boolean divert, String providerLocationKey,
                                             String localeLanguage) {
        final String baseUrl = baseUrl(divert);
        final QueryBuilder params = new QueryBuilder();
        QueryBuilder.addParam(params, "lang", localeLanguage);
        QueryBuilder.addParam(params, "citykey", providerLocationKey);
        return openStream(baseUrl + "/accuweather/hourly?" + QueryBuilder.build(params));
    }

    /**
     * Same parameter order as the other Accuweather calls; only the path differs.
     */
    public static InputStream lifeIndex(boolean divert, String providerLocationKey,
                                        String localeLanguage) {
        final String baseUrl = baseUrl(divert);
        final QueryBuilder params = new QueryBuilder();
        QueryBuilder.addParam(params, "lang", localeLanguage);
        QueryBuilder.addParam(params, "citykey", providerLocationKey);
        return openStream(baseUrl + "/accuweather/lifeindex?" + QueryBuilder.build(params));
    }

    public static InputStream satelliteImage(boolean divert, String providerLocationKey,
                                             String localeLanguage) {
        final String baseUrl = baseUrl(divert);
        final QueryBuilder params = new QueryBuilder();
        QueryBuilder.addParam(params, "lang", localeLanguage);
        QueryBuilder.addParam(params, "citykey", providerLocationKey);
        return openStream(baseUrl + "/accuweather/satellite?" + QueryBuilder.build(params));
    }

    //endregion

    // region ==== WorldWeatherOnline ====
    public static InputStream nowcast(boolean divert, double latitude, double longitude, String localeLanguage) {
        // Locale.US forces a dot as the decimal separator, so 31.2304, 121.4737 becomes
        // 31.2304000,121.4737000, and Uri.encode then turns the comma into %2C.
        String locationKey = String.format(Locale.US, "%.7f,%.7f", latitude, longitude);
        final String baseUrl = baseUrl(divert);
        final QueryBuilder params = new QueryBuilder();
        QueryBuilder.addParam(params, "lang", localeLanguage);
        QueryBuilder.addParam(params, "latlon", locationKey);
        return openStream(baseUrl + "/worldweatheronline/aio_nc?" + QueryBuilder.build(params));
    }

    public static InputStream aioForecast(boolean divert, String providerLocationKey,
                                          double latitude, double longitude, String localeLanguage) {
        // Sends both the provider key and the coordinate pair, so a null key also makes openStream
        // skip the request.
        String locationKey = String.format(Locale.US, "%.7f,%.7f", latitude, longitude);
        final String baseUrl = baseUrl(divert);
        final QueryBuilder params = new QueryBuilder();
        QueryBuilder.addParam(params, "lang", localeLanguage);
        QueryBuilder.addParam(params, "citykey", providerLocationKey);
        QueryBuilder.addParam(params, "latlon", locationKey);
        return openStream(baseUrl + "/worldweatheronline/aio?" + QueryBuilder.build(params));
    }
    //endregion

    /**
     * 打开流
     *
     * @param url URL
     * @return 流
     */
    public static InputStream openStream(String url) {
        if (WeatherDataApi.strictInit) {
            String muStr = url;
        }
        // Any URL containing =null is refused, since that is what a null parameter value produces.
        if (url.contains("=null")) {
            return null;
        }
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(Api.route(url));
            Request request = builder.build();
            // Synchronous call on the shared client; AssertionError is caught along with
            // IOException, so both yield null instead of propagating.
            Response response = WeatherDataApi.httpClient.newCall(request).execute();
            ResponseBody body = response.body();
            if (body != null) {
                // The caller owns the stream, and closing it closes the response body.
                return new ClosingStream(body.byteStream(), body);
            } else {
                response.close();
            }
        } catch (IOException | AssertionError e) {
            // 出错时返回 null
        }
        return null;
    }

    /**
     * 查询构建器
     */
    public static class QueryBuilder {
        public final ArrayList<String> params = new ArrayList<>();

        /**
         * Instance form that returns this builder for chaining.
         */
        public QueryBuilder addParam(String k, String v) {
            return addParam(this, k, v);
        }

        public String build() {
            return build(this);
        }

        public static QueryBuilder addParam(QueryBuilder queryBuilder, String k, String v) {
            // Only the value is percent-encoded; the key is used as given.
            queryBuilder.params.add(k + '=' + Uri.encode(v));
            return queryBuilder;
        }

        public static String build(QueryBuilder queryBuilder) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < queryBuilder.params.size(); i++) {
                if (i > 0) {
                    sb.append("&");
                }
                sb.append(queryBuilder.params.get(i));
            }

            // kxts is local time plus the stored server offset (0 if none), e.g. now 5000 with
            // offset 1000 gives 6000. With no parameters it starts the query without a leading &.
            long now = System.currentTimeMillis();
            long offset = WeatherDataApi.getPrefs().getLong("ProxyUpdateHostOffset", 0);
            long kxts = offset + now;
            sb.append(queryBuilder.params.isEmpty() ? "kxts=" : "&kxts=").append(kxts);

            // ktpm is the MD5 hex of the app's package name.
            String pkg = md5Hex(WeatherDataApi.app.getPackageName());
            sb.append("&ktpm=").append(pkg);

            if (WeatherDataApi.strictInit) {
                String tmpStr = Api.getKtId(WeatherDataApi.app) + sb;
                String tag = cacheDirName;
            }
            // ktid is the MD5 of the Api.getKtId value followed by the entire query built so far,
            // so it must be appended last; anything added after it would not be part of the hashed
            // text.
            String ktid = md5Hex(Api.getKtId(WeatherDataApi.app) + sb);
            return sb.append("&ktid=").append(ktid).toString();
        }
    }

    public static class ClosingStream extends FilterInputStream {
        public final Closeable[] closeables;

        public ClosingStream(InputStream in, Closeable... closeables) {
            super(in);
            this.closeables = closeables;
        }

        @Override
        public void close() throws IOException {
            // Closes the wrapped stream, then tries every closeable, rethrowing only the last
            // IOException once all have been tried.
            super.close();
            IOException ex = null;
            for (Closeable closeable : closeables) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    ex = e;
                }
            }
            if (ex != null) {
                throw ex;
            }
        }
    }
}
