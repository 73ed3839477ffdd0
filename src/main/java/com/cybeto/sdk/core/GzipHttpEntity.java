/*
 * Wraps an entity whose body is gzip-compressed so that getContent yields the decompressed stream;
 * other properties come from the wrapped entity, except the length.
 */
package com.cybeto.sdk.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipHttpEntity extends HttpEntityWrapper {

    public GzipHttpEntity(HttpEntity wrappedEntity) {
        super(wrappedEntity);
    }

    @Override
    public final InputStream getContent() {
        // Each call opens a new GZIPInputStream, which reads the gzip header at once, so a
        // malformed header throws IOException here and is rethrown undeclared.
        try {
            return new GZIPInputStream(super.getContent());
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    // Length of the decompressed content is unknown
    @Override
    public final long getContentLength() {
        return -1;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so the checked IOException escapes
        // without a throws clause.
        throw (T) thrown;
    }
}
