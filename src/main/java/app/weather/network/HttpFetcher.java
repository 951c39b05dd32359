/*
 * Performs a blocking HTTP GET through the shared WeatherDataApi client after passing the URL
 * through Api.route, and hands back the response body as a stream. The caller must close the
 * returned stream, and ResponseStream closes the body along with it. A missing body or an
 * IOException yields null.
 */
package app.weather.network;

import app.weather.city.WeatherDataApi;

import fenvaro.lib.weather.weather_data_api.Api;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 发起 HTTP GET 请求，并返回响应体的输入流
 */
public class HttpFetcher {
    public static final int CACHE_INDEX = 0;

    /**
     * 处理网络请求
     * @param url 网络请求的URL
     * @return 网络请求返回的输入流，出错时返回值可以为null
     */
    public static InputStream fetch(String url) {
        if (WeatherDataApi.strictInit) {
            String muStr = url;
        }
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(Api.route(url));
            Request request = builder.build();
            // execute is synchronous, so the calling thread waits for the full response headers.
            Response response = WeatherDataApi.httpClient.newCall(request).execute();
            ResponseBody body = response.body();
            if (body != null) {
                return new ResponseStream(body.byteStream(), body);
            } else {
                // Closed here because no stream is returned that could close it later.
                response.close();
            }
        } catch (IOException e) {
            // 出错时返回 null
        }
        return null;
    }
    
    /**
     * Http请求的返回流
     */
    public static class ResponseStream extends FilterInputStream {
        public final Closeable[] closeables;
        
        public ResponseStream(InputStream in, Closeable... closeables) {
            super(in);
            this.closeables = closeables;
        }
    
        @Override
        public void close() throws IOException {
            // Closes the wrapped stream first, then tries every closeable even if an earlier one
            // fails; only the last IOException is rethrown after all have been tried.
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
