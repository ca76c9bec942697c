/*
 * Exception for an SSG error response, built from an SsgResponse whose httpError() must be
 * non-null. It keeps the SSG error code and message apart from the full exception message.
 */
package com.velrilia.ssg.retrofit2;

import java.util.Arrays;

public final class SsgHttpException extends Exception {

  private final int code;
  private final String message;
  /**
   * Transient, so Java serialization leaves out the response.
   */
  private final transient SsgResponse<?> response;

  public SsgHttpException(SsgResponse<?> response) {
    this(response, null);
  }

  public <T> SsgHttpException(SsgResponse<T> response, int[] expectedCodes) {
    // The exception message starts with "Unexpected SSG HTTP error", then the code and message,
    // and adds the expected codes only when the array is non-null.
    super("Unexpected SSG HTTP error "
        + response.httpError().errorCode()
        + " "
        + response.httpError().message()
        + (expectedCodes == null ? "" : "not one of expected: " + Arrays.toString(expectedCodes) ));


    this.code = response.httpError().errorCode();
    this.message = response.httpError().message();
    this.response = response;
  }

  public int code() {
    return code;
  }

  /**
   * Returns only the server's message, not the longer text from getMessage().
   */
  public String message() {
    return message;
  }

  public SsgResponse<?> response() {
    return response;
  }
}
