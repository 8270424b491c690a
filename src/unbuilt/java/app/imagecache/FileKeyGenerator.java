/*
 * Builds a cache key from a File's path, optionally adding its last-modified time so that an
 * edited file gets a new key.
 */
package app.imagecache;

import java.io.File;

import app.request.RequestContext;

public final class FileKeyGenerator implements KeyGenerator {
	@Override
	public final String generateKey (Object data, RequestContext ctx) {
		// data must be a File; anything else throws ClassCastException.
		final File file = (File)data;

		// Example: /a/b.png modified at 1000 ms gives "/a/b.png:1000".
		return includeTimestamp ? file.getPath() + ":" + file.lastModified() : file.getPath();
	}
	private final boolean includeTimestamp;

	public FileKeyGenerator(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;

    }
}
