package com.velrilia.ssg.retrofit2.adapter;

import com.velrilia.ssg.retrofit2.SsgHttpException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * What kind of failure a request ended in.
 */
public enum ErrorKind {
  /** The SSG answered with an error body. */
  SSG,
  /** The server answered with an HTTP error that carries no SSG error. */
  HTTP,
  /** The request did not reach the server or its answer was lost. */
  NETWORK,
  /** Anything else. */
  UNEXPECTED;

  /**
   * A null throwable gives UNEXPECTED, since instanceof is false for null.
   */
  public static ErrorKind from(Throwable throwable) {
    // Checked first so an SSG error keeps its kind whatever it extends.
    if (throwable instanceof SsgHttpException) {
      return SSG;
    }
    if (throwable instanceof HttpException) {
      return HTTP;
    }
    if (throwable instanceof IOException) {
      return NETWORK;
    }
    return UNEXPECTED;
  }
}
