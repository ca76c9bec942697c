package com.velrilia.ssg.retrofit2;

import retrofit2.Response;

/**
 * Wraps a Retrofit2 response together with the {@link SsgHttpError} parsed from it.
 */
public final class SsgResponse<T> {

  private final Response<T> response;
  /**
   * May be null; equals and hashCode handle a null error but require a non-null response.
   */
  private final SsgHttpError error;

  private SsgResponse(Response<T> response, SsgHttpError error) {
    this.response = response;
    this.error = error;
  }

   public static <T> SsgResponse<T> create(Response<T> response, SsgHttpError error) {
     return new SsgResponse<>(response, error);
   }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SsgResponse<?> that = (SsgResponse<?>) o;

    if (!response.equals(that.response)) return false;
    return error != null ? error.equals(that.error) : that.error == null;

  }

  @Override
  public int hashCode() {
    int result = response.hashCode();
    result = 31 * result + (error != null ? error.hashCode() : 0);
    return result;
  }

  /**
   * The error returned by the SSG server.
   */
  public SsgHttpError httpError() {
    return error;
  }

  /** @return true if there was an HTTP error, false otherwise. */
  public boolean isHttpError() {
    // Follows the HTTP status of the wrapped response, not whether an error was parsed.
    return !response().isSuccessful();
  }

  /** The wrapped Retrofit2 response object. */
  public Response<T> response() {
    return response;
  }


  @Override
  public String toString() {
    return "SsgResponse{" +
        "response=" + response +
        ", error=" + error +
        '}';
  }
}
