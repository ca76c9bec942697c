package com.velrilia.ssg.retrofit2;

/**
 * Error data parsed from the HTTP error body of an unsuccessful SSG response.
 */
public final class SsgHttpError {

  /** Fake error code, set if this error has been intercepted by {@link SsgHttpErrorInterceptor.Interceptor}. */
  public static int INTERCEPTED_SSG_HTTP_ERROR_CODE = Integer.MIN_VALUE;

  /** ID of the original SSG request. */
  private final String requestId;

  /** Domain of the error. */
  private final String errorDomain;

  /** Error code from the response body. */
  private final int errorCode;

  /** Error message from the response. */
  private final String message;

  private SsgHttpError(String requestId, String errorDomain, int errorCode, String message) {
    this.requestId = requestId;
    this.errorDomain = errorDomain;
    this.errorCode = errorCode;
    this.message = message;
  }

  public static SsgHttpError create(String requestId, String errorDomain, int errorCode, String message) {
    return new SsgHttpError(requestId, errorDomain, errorCode, message);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Compares exact classes; since the class is final, instanceof would give the same result.
    if (o == null || getClass() != o.getClass()) return false;

    SsgHttpError that = (SsgHttpError) o;

    if (errorCode != that.errorCode) return false;
    // Every field is dereferenced, so equals and hashCode require non-null requestId, errorDomain
    // and message.
    if (!requestId.equals(that.requestId)) return false;
    if (!errorDomain.equals(that.errorDomain)) return false;
    return message.equals(that.message);
  }

  /**
   * Error code from the response body.
   */
  public int errorCode() {
    return errorCode;
  }

  /**
   * Error domain from the response.
   */
  public String errorDomain() {
    return errorDomain;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, combined with the usual 31 multiplier, so equal errors hash
    // alike.
    int result = requestId.hashCode();
    result = 31 * result + errorDomain.hashCode();
    result = 31 * result + errorCode;
    result = 31 * result + message.hashCode();
    return result;
  }

  /**
   * Error message from the response.
   */
  public String message() {
    return message;
  }

  /**
   * ID of the original SSG request.
   */
  public String requestId() {
    return requestId;
  }

  @Override
  public String toString() {
    return
        "SsgHttpError{" +
        "requestId='" + requestId + '\'' +
        ", errorDomain='" + errorDomain + '\'' +
        ", errorCode=" + errorCode +
        ", message='" + message + '\'' +
        '}';
  }
}
