/*
 * Builds ExoPlayer HTTP data sources with a user agent, timeouts, redirect policy and transfer
 * listener fixed at construction, plus authentication headers. The constructor copies the client
 * key (under two header names) and the token from IMKit into the default request properties once.
 * createDataSourceInternal then passes those properties to each DefaultHttpDataSource it creates.
 */
package com.garrivex.widget.utils;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.garrivex.sdk.IMKit;

public class IMHttpDataSourceFactory extends HttpDataSource.BaseFactory {

    private static final String TAG = "IMHttpDataSourceFactory";

    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    private final TransferListener listener;

    public IMHttpDataSourceFactory(String userAgent) {
        this(userAgent, null);
    }

    public IMHttpDataSourceFactory(String userAgent, TransferListener listener) {
        // The defaults are 8-second connect and read timeouts, with redirects allowed between http
        // and https.
        this(userAgent, listener, 8 * 1000, 8 * 1000, true);
    }

    public IMHttpDataSourceFactory(
            String userAgent,
            TransferListener listener,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        // Header values are read once, here; AudioHelper builds a new factory on each play(), so
        // each playback uses the token current at that moment.
        getDefaultRequestProperties().set("IM-CLIENT-KEY", IMKit.instance().getClientKey());
        getDefaultRequestProperties().set("CLIENT_KEY", IMKit.instance().getClientKey());
        getDefaultRequestProperties().set("IM-Authorization", IMKit.instance().getToken());
    }

    @Override
    protected DefaultHttpDataSource createDataSourceInternal(
            HttpDataSource.RequestProperties defaultRequestProperties) {
        IMKit.logD(TAG, "createDataSourceInternal");
        DefaultHttpDataSource dataSource = new DefaultHttpDataSource(
                userAgent,
                connectTimeoutMillis,
                readTimeoutMillis,
                allowCrossProtocolRedirects,
                defaultRequestProperties);
        // Without a listener, the data source reports no transfer events.
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }
}
