/*
 * Wraps a response's entity in a GzipHttpEntity when the entity's Content-Encoding header lists
 * gzip, and leaves every other response untouched.
 */
package com.cybeto.sdk.core;

import com.cybeto.sdk.common.Logger;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Unpacks gzip-encoded responses, which the client asks for with Accept-Encoding: gzip.
 */
final class GzipResponseInterceptor implements HttpResponseInterceptor {

    final ApiClient owner;

    GzipResponseInterceptor(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public final void process(HttpResponse response, HttpContext context) {
        HttpEntity entity = response.getEntity();
        // A response without an entity, or an entity without Content-Encoding, passes through
        // unchanged.
        Header encoding = entity == null ? null : entity.getContentEncoding();
        if (encoding != null) {
            for (HeaderElement element : encoding.getElements()) {
                // The match ignores case, so "GZIP" also counts, and the header may list several
                // codings, as in "deflate, gzip", where any gzip element triggers the wrap.
                if (element.getName().equalsIgnoreCase("gzip")) {
                    Logger.debug(owner.tag, "Unpacking gzip response");
                    response.setEntity(new GzipHttpEntity(entity));
                    // Returning on the first match wraps the entity only once, even if gzip is
                    // listed twice.
                    return;
                }
            }
        }
    }
}
