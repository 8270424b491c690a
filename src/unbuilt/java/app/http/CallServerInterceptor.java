/*
 * Performs the last network step of a call. It writes the request headers and any body through the
 * exchange's codec, then reads the response headers and attaches a body source bound to the
 * exchange. If sending fails after the exchange has recorded a failure, the error is held instead
 * of thrown, so a response the server already sent can still be read. If that read then also
 * fails, the send error is thrown with the read error suppressed. Every exception, checked or not,
 * leaves through sneakyThrow.
 */
package app.http;

import com.google.android.gms.internal.measurement.h4;

import connections.Call;
import connections.Connection;
import connections.RequestBodySink;
import connections.ResponseBodySource;

import exchanges.Exchange;

import httpclient.Interceptor;
import httpclient.RealResponseBody;
import httpclient.Request;
import httpclient.RequestBody;
import httpclient.Response;
import httpclient.ResponseBody;
import httpclient.ResponseBuilder;

import httputil.Util;

import java.io.IOException;
import java.net.ProtocolException;

import kotlin.ExceptionsKt;
import kotlin.text.StringsKt;

import okhttp3.internal.http2.ConnectionShutdownException;

import streams.RealBufferedSink;
import streams.RealBufferedSource;
import streams.Sink;
import streams.Source;

/** Writes the request through the exchange's codec and reads the response. */
public final class CallServerInterceptor implements Interceptor {

    /**
     * When true, a 101 response keeps its headers but gets Util.EMPTY_RESPONSE in place of a body
     * read from the codec.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public Response intercept(ClickHandler chain) {
        try {
            Exchange exchange = chain.exchange;
            Request request = chain.request;
            RequestBody requestBody = request.body;
            // Taken before any bytes are written, and stamped on every response built below,
            // including an interim one.
            long sentRequestMillis = System.currentTimeMillis();

            HttpCodec codec = (HttpCodec) exchange.codec;
            ResponseBuilder responseBuilder = null;
            IOException firstException = null;

            try {
                try {
                    // Each codec failure is reported to exchange.trackFailure before it is
                    // rethrown. The outer catch then decides from exchange.hasFailure whether to
                    // go on and read the response.
                    codec.writeRequestHeaders(request);
                } catch (IOException ex) {
                    exchange.trackFailure(ex);
                    throw ex;
                }
                boolean permitsBody = h4.h(request.method);
                Call call = (Call) exchange.call;
                // A body is sent only when permitsBody holds and the request has one. Otherwise
                // the request side is reported done at once.
                if (permitsBody && requestBody != null) {
                    // With Expect: 100-continue, the headers are flushed and the response headers
                    // read before any body. A null builder lets the body be written, and a
                    // non-null one skips it.
                    if (StringsKt.v("100-continue", request.headers.get("Expect"))) {
                        try {
                            codec.flushRequest();
                        } catch (IOException ex) {
                            exchange.trackFailure(ex);
                            throw ex;
                        }

                        responseBuilder = exchange.readResponseHeaders(true);
                    }
                    if (responseBuilder == null) {
                        long contentLength = request.body.contentLength();
                        Sink sink = codec.createRequestBody(request, contentLength);
                        // Closing the buffered sink right after writeTo ends the body before
                        // finishRequest runs.
                        RealBufferedSink bufferedSink = new RealBufferedSink(new RequestBodySink(exchange, sink, contentLength));
                        requestBody.writeTo(bufferedSink);
                        bufferedSink.close();
                    } else {
                        // The body is skipped, so the request side is reported done with no error.
                        call.messageDone(exchange, true, false, null);
                        // Only a connection without an http2Connection is barred from new
                        // exchanges here, because the unsent body leaves its single stream in an
                        // unfinished state.
                        if (((Connection) exchange.connection).http2Connection == null) {
                            codec.connection().noNewExchanges();
                        }
                    }
                } else {
                    call.messageDone(exchange, true, false, null);
                }
                try {
                    codec.finishRequest();
                } catch (IOException ex) {
                    exchange.trackFailure(ex);
                    throw ex;
                }
            } catch (IOException sendException) {
                // A connection shutdown is always rethrown at once and never held.
                if (sendException instanceof ConnectionShutdownException) {
                    throw sendException;
                }

                // With no recorded failure the error propagates now. Otherwise it is kept in
                // firstException and the response read below still runs.
                if (!exchange.hasFailure) {
                    throw sendException;
                }

                firstException = sendException;
            }

            try {
                if (responseBuilder == null) {
                    responseBuilder = exchange.readResponseHeaders(false);
                }

                ResponseBuilder builder = responseBuilder;
                builder.request = request;
                builder.handshake = ((Connection) exchange.connection).handshake;
                builder.sentRequestAtMillis = sentRequestMillis;
                builder.receivedResponseAtMillis = System.currentTimeMillis();
                Response response = builder.build();
                int code = response.code;
                // Codes 100 and 102 to 199 cause exactly one more header read, and 101 is kept.
                // For example, 103 is replaced by the next response, but a second 1xx after it
                // would be returned as is.
                if (code == 100 || (102 <= code ? code < 200 : false)) {
                    responseBuilder = exchange.readResponseHeaders(false);
                    builder = responseBuilder;
                    builder.request = request;
                    builder.handshake = ((Connection) exchange.connection).handshake;
                    builder.sentRequestAtMillis = sentRequestMillis;
                    builder.receivedResponseAtMillis = System.currentTimeMillis();
                    response = builder.build();
                    code = response.code;
                }

                if (this.forWebSocket && code == 101) {
                    builder = response.newBuilder();
                    builder.body = Util.EMPTY_RESPONSE;
                    response = builder.build();
                } else {
                    builder = response.newBuilder();

                    RealResponseBody body;
                    try {
                        String contentType = response.headers.get("Content-Type");
                        // The length comes from the codec rather than the header, and
                        // ResponseBodySource ties reads of the body to this exchange.
                        long contentLength = codec.reportedContentLength(response);
                        Source source = codec.openResponseBodySource(response);
                        ResponseBodySource bodySource = new ResponseBodySource(exchange, source, contentLength);
                        body = new RealResponseBody(contentType, contentLength, new RealBufferedSource(bodySource), 1);
                    } catch (IOException ex) {
                        exchange.trackFailure(ex);
                        throw ex;
                    }

                    builder.body = body;
                    response = builder.build();
                }

                // Connection: close on either the request or the response stops this connection
                // from taking new exchanges.
                if (StringsKt.v("close", response.request.headers.get("Connection"))
                        || StringsKt.v("close", response.headers.get("Connection"))) {
                    codec.connection().noNewExchanges();
                }

                // For 204 and 205, a positive body length such as 12 throws ProtocolException,
                // while 0 or -1 (no body) passes.
                if (code == 204 || code == 205) {
                    ResponseBody responseBody = response.body;
                    if ((responseBody != null ? responseBody.contentLength() : -1L) > 0L) {
                        ResponseBody reportedBody = response.body;
                        throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: "
                                + (reportedBody != null ? Long.valueOf(reportedBody.contentLength()) : null));
                    }
                }
                return response;
            } catch (IOException e1) {
                // With no earlier send error the read error is thrown. Otherwise the send error is
                // thrown with the read error attached as suppressed.
                if (firstException == null) {
                    throw e1;
                }
                ExceptionsKt.addSuppressed(firstException, e1);
                throw firstException;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so the throw keyword only satisfies Java's rule that this
            // path must end in a return or throw.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens and the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
