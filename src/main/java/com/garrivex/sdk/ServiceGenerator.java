/*
 * Builds Retrofit service proxies whose OkHttp client passes every call through one interceptor
 * that reads IMKit singleton state on each request. In Offline mode the interceptor answers
 * locally with a synthetic 498 JSON response. Otherwise it adds client-key, token and custom
 * headers, encrypts POST/PATCH/PUT bodies when a transport crypt is configured, and decrypts
 * text/plain responses back into JSON before Gson sees them. TLS settings also come from IMKit:
 * either the nested TrustManager, which defers each check to the platform default X509 trust
 * manager, or a caller-supplied socket factory, trust manager and hostname verifier. bodyToString
 * serialises a request body to UTF-8 so it can be encrypted.
 */
package com.garrivex.sdk;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    private static final String TAG = "ServiceGenerator";
    /**
     * A single shared instance, handed both to the SSLContext in createSSLSocketFactory and to
     * OkHttp alongside that factory, so both use the same manager to validate the chain.
     */
    public static final TrustManager trustManager = new TrustManager();

    private ServiceGenerator() {

    }

    /**
     * Returns null rather than throwing when baseUrl is null or empty, so callers must check the
     * result; each call builds a separate OkHttpClient.
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        if(TextUtils.isEmpty(baseUrl)) {
            Log.e(TAG, "empty baseurl");
            return null;
        }

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        httpClientBuilder.addInterceptor(new Interceptor() {
            private static final String TAG = "OkHttpInterceptor";
            @Override
            public Response intercept(Chain chain) throws IOException {

                // The mode is checked per request rather than when the client is built, so
                // switching IMKit to Offline also affects services created earlier; the network is
                // not touched and the caller gets code 498 with a body in the RC/RM/result shape.
                if(IMKit.instance().getConnectivityMode() == IMKit.ConnectivityMode.Offline) {
                    Log.w(TAG, "connectivity offline");
                    return new Response.Builder()
                        .protocol(Protocol.HTTP_1_1)
                        .request(chain.request())
                        .code(498)
                        .message("Connectivity is set to Offline")
                        .body(ResponseBody.create(MediaType.parse("application/json"),"{\"RC\":498, \"RM\":\"Connectivity is set to Offline\", \"result\":null}"))
                        .build();

                }

                Request request = chain.request();
                // header() replaces any existing value of the same name, so the key is sent under
                // both names even if the incoming request already set one of them.
                Request.Builder builder = request.newBuilder()
                                            .header("IM-CLIENT-KEY", IMKit.instance().getClientKey())
                                            .header("CLIENT_KEY", IMKit.instance().getClientKey())
                                            .method(request.method(), request.body());

                // The token is read on every request, so one set after the service was created is
                // still sent; an empty or null token omits the header.
                if(!TextUtils.isEmpty(IMKit.instance().getToken())) {
                    builder.header("IM-Authorization", IMKit.instance().getToken());
                }
                // Custom headers are applied after the key and token headers, so one with the same
                // name overrides them.
                for(Map.Entry<String, String> entry : IMKit.instance().getCustomRequestHeader().entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }

                IMTransportCrypt imTransportCrypt = IMKit.instance().getTransportCrypt();
                RequestBody rbody;
                // Only bodies of these three methods are encrypted; other methods and bodiless
                // requests go out unchanged.
                if(imTransportCrypt!=null && request.body() != null
                        && (request.method().equalsIgnoreCase("POST")
                            || request.method().equalsIgnoreCase("PATCH")
                            || request.method().equalsIgnoreCase("PUT")
                        )
                    )
                {
                    // The header and the new body's media type are both text/plain, the same type
                    // the response branch below checks before decrypting.
                    builder.header("content-type", "text/plain");
                    String jsonStr = bodyToString(request.body());
                    // An empty serialised body is not passed to encrypt and is sent as an empty
                    // text/plain body.
                    if(!TextUtils.isEmpty(jsonStr)) {
                        jsonStr=imTransportCrypt.encrypt(jsonStr);
                    }
                    rbody = RequestBody.create(MediaType.parse("text/plain"),jsonStr);
                    builder.method(request.method(), rbody);
                }


                Response response = chain.proceed(builder.build());

                IMKit.logD(TAG, "response status =" + response.code() + ":" + response.message());
                IMKit.logD(TAG, "response.body().contentType()=" + response.body().contentType());
                IMKit.logD(TAG, "response.body().contentLength()=" + response.body().contentLength());

                // A 401 is reported to the monitor, if one is set, but the response is still
                // returned unchanged to Retrofit.
                if(response.code() == 401) {
                    Log.w(TAG, "Authorization Error");
                    IMKitMonitor monitor = IMKit.instance().getMonitor();
                    if(monitor!=null) monitor.onError(new IMError(401, "Authorization Error"));
                }
                // Decryption runs only when the server labels its body text/plain; responses of
                // any other type pass through untouched even when a crypt is set.
                if(imTransportCrypt!=null && response.body() != null && response.body().contentType()!= null
                        && response.body().contentType().type().equalsIgnoreCase("text")
                        && response.body().contentType().subtype().equalsIgnoreCase("plain")
                  )
                {
                    // string() consumes the one-shot body, so both branches below rebuild the
                    // response with a fresh body.
                    String responseBodyString = response.body().string();
                    if(!TextUtils.isEmpty(responseBodyString)) {
                        if(IMKit.isDebugEnabled()) {
                            IMKit.logD( "responseBodyString=" + responseBodyString);
                        }
                        String plainBodyString = imTransportCrypt.decrypt(responseBodyString);
                        if(IMKit.isDebugEnabled()) {
                            IMKit.logD("plainBodyString=" + plainBodyString);
                        }
                        // An empty result or the literal text null is replaced by an RC -1
                        // envelope so the Gson converter still receives valid JSON.
                        if(TextUtils.isEmpty(plainBodyString) || plainBodyString.contentEquals("null")) {
                            Log.e(TAG, "transport decrypt error, decrypted result = " + plainBodyString);
                            plainBodyString = "{\"RC\":-1, \"RM\":\"Decrypt Error\"}";
                        }
                        ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json"),
                                plainBodyString);
                        response = response.newBuilder()
                                .body(responseBody)
                                .build();
                    } else {
                        // Restores the consumed empty body with its original text/plain type.
                        response = response.newBuilder()
                                .body(ResponseBody.create(response.body().contentType(), responseBodyString))
                                .build();
                    }
                }

                return response;
            }
        });
        // 3xx responses are returned to the caller instead of being followed automatically.
        httpClientBuilder.followRedirects(false).followSslRedirects(false);

        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(120, TimeUnit.SECONDS);
        // The trust-all flag selects the nested TrustManager; otherwise a custom factory is
        // installed only when both it and its trust manager are set, because OkHttp takes them as
        // a pair.
        if(IMKit.instance().isSSLTrustAll()) {
            httpClientBuilder.sslSocketFactory(createSSLSocketFactory(), trustManager);
        } else {
            if(IMKit.instance().getSslSocketFactory()!=null && IMKit.instance().getTrustManager()!=null) {
                httpClientBuilder.sslSocketFactory(IMKit.instance().getSslSocketFactory(), IMKit.instance().getTrustManager());
            }
            // The custom hostname verifier applies only in this branch; with the trust-all flag
            // OkHttp's default verifier stays in place.
            if(IMKit.instance().getHostnameVerifier()!=null) {
                httpClientBuilder.hostnameVerifier(IMKit.instance().getHostnameVerifier());
            }
        }
        OkHttpClient okHttpClient = httpClientBuilder.build();
        okHttpClient.connectionPool().evictAll();

        Retrofit retrofit;
        try {
            // Retrofit throws IllegalArgumentException for a malformed base URL or one not ending
            // in '/', and it propagates to the caller; Gson is configured from IMKit.gsonBuilder.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(IMKit.gsonBuilder))
                    .build();
        } catch (Exception e) {
            throw e;
        }
        return retrofit.create(serviceClass);
    }

    /**
     * Returns null if the TLS context cannot be created or initialised, since the exception is
     * only printed; passing null for key managers leaves them to the provider default.
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory=null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new javax.net.ssl.TrustManager[]{trustManager}, new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ssfFactory;
    }

    /**
     * Each check looks up the platform default trust manager again, as platformTrustManager keeps
     * no cached instance, so validation follows the device's system trust store.
     */
    public static class TrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            platformTrustManager().checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            platformTrustManager().checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // getAcceptedIssuers cannot throw a checked exception, so a failed lookup yields an
            // empty array.
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }

        /**
         * Initialising the factory with a null KeyStore loads the platform's default trust
         * anchors; the first X509TrustManager found is returned, and lookup or init failures are
         * wrapped in CertificateException so the check methods can rethrow them.
         */
        private static X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (javax.net.ssl.TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }
    }

    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8; a null body gives an empty
     * string.
     */
    public static String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();
            if(request != null) request.writeTo(buffer);
            else return "";
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            return "did not work";
        }
    }
}
