package com.velrilia.ssg.retrofit2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specify one or more SSG HTTP error codes expected to be returned by a Retrofit API call.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExpectedSsgHttpErrors {
  /**
   * Read reflectively at runtime; defaults to an empty array when no codes are listed.
   */
  int[] value() default {};
}
