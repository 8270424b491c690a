/*
 * Configures Glide with a fixed-size disk cache and LRU memory cache, plus an OkHttp network stack
 * for GlideUrl models. Requests whose URL starts with IMKit's server URL go through an
 * interceptor. It collapses repeated slashes and adds the client-key and authorization headers and
 * a 30-day cache control; other URLs pass through unchanged. buildGlideUrl attaches the same
 * headers in advance as Glide request headers. Scanning the manifest for modules is turned off.
 */
package com.garrivex.widget;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.module.AppGlideModule;
import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.ServiceGenerator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * IMGlideModule configures Glide, including memory and disk cache size.
 */
public class IMGlideModule extends AppGlideModule {
    /**
     * 128 * 1024 * 1024 = 134,217,728 bytes, which fits in an int.
     */
    final int DISK_CACHE_SIZE = 1024 * 1024 * 128;
    /**
     * 32 * 1024 * 1024 = 33,554,432 bytes, counted by LruResourceCache against resource sizes.
     */
    final int MEMORY_CACHE_SIZE = 1024 * 1024 * 32;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // This is the same folder name that the disk cache factory uses under the cache directory;
        // mkdir creates only the last level, below getCacheDir().
        File cacheFolder = new File(context.getCacheDir(), "glide");
        if (!cacheFolder.exists()) {
            cacheFolder.mkdir();
        }
        //Set disk cache size to 128M
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide", DISK_CACHE_SIZE));
        //Set memory cache size to 32M
        builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_SIZE));
    }

    private Interceptor mOkHttpInterceptor = new Interceptor() {
        // Shared by every intercepted request; a max-age of 30 days lets cached responses be
        // reused for that long.
        private CacheControl cacheControl = new CacheControl.Builder().maxAge(30, TimeUnit.DAYS).build();

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            HttpUrl originalHttpUrl = originalRequest.url();
            // A prefix match on the whole URL string; any other URL goes out unchanged and without
            // the IM headers.
            if (!originalHttpUrl.toString().startsWith(IMKit.instance().getUrl())) {
                return chain.proceed(chain.request());
            }

            String path = originalHttpUrl.encodedPath().replaceAll("/+", "/"); //Collapse repeated slashes in the URL path
            String strUrl = originalHttpUrl.scheme() + "://" + originalHttpUrl.host() + ":" + originalHttpUrl.port() + path
                    + (originalHttpUrl.encodedQuery() != null ? "?" + originalHttpUrl.encodedQuery() : "");

            // header() replaces any value already set under the same name, so these values
            // override headers Glide attached earlier.
            Request.Builder builder = chain.request().newBuilder()
                    .url(strUrl)
                    .header("IM-CLIENT-KEY", IMKit.instance().getClientKey())
                    .header("CLIENT_KEY", IMKit.instance().getClientKey())
                    .header("IM-Authorization", IMKit.instance().getToken()).cacheControl(cacheControl);

            Map<String, String> headers = IMKit.instance().getExtraImageRequestHeader();
            // Extra headers are applied last, so they can override the keys set just above.
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }

            return chain.proceed(builder.build());
        }
    };

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The OkHttp client uses the socket factory and trust manager from ServiceGenerator.
        builder.sslSocketFactory(ServiceGenerator.createSSLSocketFactory(), ServiceGenerator.trustManager);
        builder.addInterceptor(mOkHttpInterceptor);
        OkHttpClient client = builder.build();
        // append() registers this loader after any already present for GlideUrl to InputStream.
        registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    public static final GlideUrl buildGlideUrl(String url) {
        // A null or empty url returns null, which Glide treats as a null model.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        // Unlike the interceptor, this does not normalize the path, and the extra headers below
        // are added whatever the host.
        if (url.startsWith(IMKit.instance().getUrl())) {
            builder.addHeader("IM-CLIENT-KEY", IMKit.instance().getClientKey())
                    .addHeader("CLIENT_KEY", IMKit.instance().getClientKey())
                    .addHeader("IM-Authorization", IMKit.instance().getToken());
        }

        Map<String, String> headers = IMKit.instance().getExtraImageRequestHeader();
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        return new GlideUrl(url, builder.build());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning AndroidManifest.xml for modules.
        return false;
    }
}
