/*
 * Contract for one step that edits a request builder and returns it.
 */
package com.velrilia.ssg.signer.core;

public interface Transformer {
    Request.Builder transform(Request.Builder builder);
}
