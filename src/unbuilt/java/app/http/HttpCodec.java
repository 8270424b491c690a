package app.http;

import connections.Connection;

import httpclient.Request;
import httpclient.Response;
import httpclient.ResponseBuilder;

import java.io.IOException;

import streams.Sink;
import streams.Source;

/** Encodes HTTP requests and decodes HTTP responses. */
public interface HttpCodec {

    /** Returns the sink the request body is written to. */
    Sink createRequestBody(Request request, long contentLength) throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    void cancel();

    /**
     * The caller passes true for "100-continue"; a null result there lets the body be sent.
     */
    ResponseBuilder readResponseHeaders(boolean expectContinue);

    void flushRequest() throws IOException;

    /**
     * Called once, after the headers and any body have been written.
     */
    void finishRequest() throws IOException;

    Connection connection();

    long reportedContentLength(Response response) throws IOException;

    Source openResponseBodySource(Response response) throws IOException;
}
