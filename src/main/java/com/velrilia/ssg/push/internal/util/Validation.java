/*
 * Argument checks that throw IllegalArgumentException carrying the given message when a value is
 * null, or for strings also empty.
 */
package com.velrilia.ssg.push.internal.util;

public class Validation {

  public static void checkNotNull(String message, Object reference){
    if(reference == null){
      throw new IllegalArgumentException(message);
    }
  }

  public static void checkNotNullOrEmpty(String reference){
    checkNotNullOrEmpty("Must not be null or empty", reference);
  }

  /**
   * Stops at the first null or empty string; passing no strings returns without throwing.
   */
  public static void checkNotNullOrEmpty(String message, String...references){
    for(String reference : references){
      if(reference == null || reference.isEmpty()){
        throw new IllegalArgumentException(message);
      }
    }
  }
}
