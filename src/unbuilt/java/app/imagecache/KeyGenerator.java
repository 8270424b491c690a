/*
 * Contract for turning request data and its RequestContext into a string cache key.
 */
package app.imagecache;

import app.request.RequestContext;

public interface KeyGenerator {
	String generateKey(Object data, RequestContext ctx);
}
