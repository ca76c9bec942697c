/*
 * Adds to OkHttp an interceptor that reads the JSON error body of each unsuccessful response and
 * shows the parsed SsgHttpError to every registered Interceptor. If any of them claims the error,
 * the body is replaced with a generated error carrying INTERCEPTED_SSG_HTTP_ERROR_CODE. Otherwise
 * the same bytes are put back. Instances come from Builder.
 */
package com.velrilia.ssg.retrofit2;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import okio.Buffer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * HTTP interceptor that parses SSG error bodies and passes them to {@link
 * Interceptor#intercept(SsgHttpError)} giving a chance for interception. If any registered
 * {@link Interceptor} returns {@code true}, then contents of an HTTP response will be replaced with
 * fake {@link SsgHttpError} with code {@link SsgHttpError#INTERCEPTED_SSG_HTTP_ERROR_CODE}.
 */
public final class SsgHttpErrorInterceptor implements okhttp3.Interceptor {

  /**
   * One adapter per instance, used both to parse incoming bodies and to write the replacement
   * body.
   */
  private final JsonAdapter<SsgHttpError> jsonAdapter = new Moshi.Builder().build().adapter(SsgHttpError.class);

  private final List<SsgHttpErrorInterceptor.Interceptor> interceptors;

  /**
   * Keeps the Builder's list itself, so interceptors added to that Builder later are also called.
   */
  SsgHttpErrorInterceptor(List<SsgHttpErrorInterceptor.Interceptor> interceptors) {
    this.interceptors = interceptors;
  }

  /**
   * Returns null instead of throwing for an unparsable body, so the response passes through with
   * its bytes unchanged.
   */
  private SsgHttpError fromBody(byte[] body) {
    try {
      Buffer buffer = new Buffer().write(body);
      return jsonAdapter.fromJson(buffer);
    } catch (Exception e) {
      // Parses a second Buffer because the first was consumed by the failed read.
      System.err.println("Unable to parse JSON error body (length " + body.length + "): " +  new Buffer().write(body).readUtf8());
      e.printStackTrace();
      return null;
    }
  }

  private byte[] toBody(SsgHttpError error) throws IOException {
    Buffer buffer = new Buffer();
    jsonAdapter.toJson(buffer, error);
    return buffer.readByteArray();
  }

  @Override
  public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
    Response response = chain.proceed(chain.request());
    // Successful responses, and any response when no interceptors are registered, are returned
    // without reading the body.
    if(!response.isSuccessful() && !interceptors.isEmpty()){
      MediaType mediaType = response.body().contentType();
      // bytes() consumes the body, so from here on the response always gets a new body, even when
      // nothing intercepts.
      byte[] body = response.body().bytes();
      SsgHttpError error = fromBody(body);

      boolean intercepted = false;
      if(error != null){
        // Every interceptor is called, even after one returns true; one true is enough to replace
        // the body.
        for (int i = 0, size = interceptors.size(); i < size; i++) {
          Interceptor interceptor = interceptors.get(i);
          boolean didIntercept = interceptor.intercept(error);
          if (didIntercept) intercepted = true;
        }
      }

      // The original content type is kept. For example, an intercepted error with code 401 becomes
      // a body with requestId and domain "local" and the message "Error intercepted: 401".
      ResponseBody responseBody = ResponseBody.create(mediaType,
          intercepted
              ? toBody(SsgHttpError.create("local", "local", SsgHttpError.INTERCEPTED_SSG_HTTP_ERROR_CODE, "Error intercepted: " + error.errorCode()))
              : body);

      // Status code and headers stay as received; only the body is swapped.
      response = response.newBuilder()
          .body(responseBody)
          .build();
    }

    return response;
  }

  public interface Interceptor {

    /** @return true if it did intercept this error, false if it did not intercept the error.*/
    boolean intercept(SsgHttpError error);
  }

  public static class Builder {

    private ArrayList<SsgHttpErrorInterceptor.Interceptor> interceptors;

    public Builder() {
      interceptors = new ArrayList<>();
    }

    public Builder addInterceptor(SsgHttpErrorInterceptor.Interceptor interceptor) {
      // Null interceptors are skipped, so intercept() never calls through a null.
      if(interceptor != null) interceptors.add(interceptor);
      return this;
    }

    public SsgHttpErrorInterceptor build() {
      return new SsgHttpErrorInterceptor(interceptors);
    }
  }
}
