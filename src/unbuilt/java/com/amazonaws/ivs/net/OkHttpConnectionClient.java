/*
 * Adapts the IVS network Client interface to OkHttp. execute turns a Request into an OkHttp call,
 * registers a canceller on the Request, and enqueues the call to run asynchronously.
 * OkHttpResponseCallback runs on OkHttp's threads and checks cancellation under the request's
 * lock, so a cancelled request never reaches the callback. A successful response is wrapped in a
 * Response whose body is streamed by an InputStreamConsumer on the dispatcher's executor. release
 * shuts down that executor.
 */
package com.amazonaws.ivs.net;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

class OkHttpConnectionClient implements Client {
    /**
     * Every connection is forced to HTTP/1.1, with 10-second connect, read and write timeouts.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .build();

    class OkHttpResponseCallback implements okhttp3.Callback {
        private final Request request;
        private final ResponseCallback callback;

        OkHttpResponseCallback(Request request, ResponseCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            // Holding the request's lock makes the cancellation check and the error callback one
            // step, so a concurrent cancel cannot fall between them.
            synchronized (request.lock()) {
                if (!request.isCancelled()) {
                    callback.onError(e);
                }
            }
        }

        @Override
        public void onResponse(Call call, okhttp3.Response okResponse) {
            synchronized (request.lock()) {
                if (!request.isCancelled()) {
                    Response response = new Response(okResponse.code());
                    for (Map.Entry<String, List<String>> header : okResponse.headers().toMultimap().entrySet()) {
                        List<String> values = header.getValue();
                        // A multi-valued header keeps only its first value, and a header with an
                        // empty value list becomes "".
                        response.setHeader(header.getKey(), values.isEmpty() ? "" : values.get(0));
                    }
                    InputStreamConsumer.Provider inputStreamProvider = new InputStreamConsumer.Provider() {
                        @Override
                        public InputStream getInputStream(int state) throws IOException {
                            ResponseBody body = okResponse.body();
                            if (body == null) {
                                throw new IOException("No body");
                            }
                            return body.byteStream();
                        }
                    };
                    response.setConsumer(client.dispatcher().executorService(), new InputStreamConsumer(request, inputStreamProvider));
                    callback.onResponse(response);
                } else {
                    // A response that arrives after cancellation is closed, which releases its
                    // connection and body.
                    okResponse.close();
                }
            }
        }
    }

    @Override
    public void release() {
        client.dispatcher().executorService().shutdown();
    }

    @Override
    public void execute(Request request, ResponseCallback callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        okhttp3.RequestBody requestBody = null;
        if (request.getContent() != null) {
            ByteBuffer content = request.getContent();
            // Reading moves the buffer's position to its limit, so this call consumes the request
            // content.
            byte[] bytes = new byte[content.remaining()];
            content.get(bytes);
            requestBody = okhttp3.RequestBody.create(bytes);
        } else if (request.getMethod() == Method.POST) {
            // OkHttp rejects a POST with a null body, so an empty body is supplied when there is
            // no content.
            requestBody = okhttp3.RequestBody.create(null, new byte[0]);
        }

        builder.url(request.getUrl());
        // The method name is uppercased with Locale.ROOT so the HTTP verb does not depend on the
        // device locale.
        builder.method(request.getMethod().toString().toUpperCase(Locale.ROOT), requestBody);

        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        okhttp3.Request okRequest = builder.build();

        final Call call = client.newCall(okRequest);
        // The cancel callback is set before enqueue so that cancel() can abort the request
        request.setCancellable(new Request.Cancellable() {
            @Override
            public void cancel() {
                call.cancel();
            }
        });
        call.enqueue(new OkHttpResponseCallback(request, callback));
    }
}
