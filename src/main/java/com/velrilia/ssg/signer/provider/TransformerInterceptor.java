/*
 * OkHttp interceptor that converts each outgoing request to the signer's Request type and lets the
 * Transformer rewrite it through a builder. It then sends the converted-back result down the
 * chain.
 */
package com.velrilia.ssg.signer.provider;

import okhttp3.Interceptor;
import okhttp3.Response;

import com.velrilia.ssg.signer.converter.okhttp.OkHttpRequestConverter;
import com.velrilia.ssg.signer.core.Request;
import com.velrilia.ssg.signer.core.Transformer;

import java.io.IOException;

public class TransformerInterceptor implements Interceptor {

  private final Transformer transformer;
  private final OkHttpRequestConverter converter;

  public TransformerInterceptor(Transformer transformer) {
    this.transformer = transformer;
    this.converter = new OkHttpRequestConverter();
  }

  /**
   * The original request is never forwarded; only the transformed copy proceeds.
   */
  @Override public Response intercept(Chain chain) throws IOException {
    Request request = transformer
        .transform(converter.toNative(chain.request()).newBuilder())
        .build();

    return chain.proceed(converter.fromNative(request));
  }
}
