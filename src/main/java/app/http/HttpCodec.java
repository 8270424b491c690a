package app.http;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;
import okio.Sink;
import okio.Source;

/** Encodes HTTP requests and decodes HTTP responses. */
public interface HttpCodec {

    /** Returns the sink the request body is written to. */
    Sink createRequestBody(Request request, long contentLength) throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    void cancel();

    /**
     * The caller passes true for "100-continue"; a null result there lets the body be sent.
     */
    Response.Builder readResponseHeaders(boolean expectContinue);

    void flushRequest() throws IOException;

    /**
     * Called once, after the headers and any body have been written.
     */
    void finishRequest() throws IOException;

    Connection connection();

    long reportedContentLength(Response response) throws IOException;

    Source openResponseBodySource(Response response) throws IOException;
}
