/*
 * Moshi adapter factory that serves adapters for Validity and ValidityResponse only, built by
 * their own jsonAdapter methods. It returns null for any other type, or for any request carrying
 * qualifier annotations, so Moshi keeps looking elsewhere.
 */
package com.velrilia.ssg.appversion.internal.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class AutoValueMoshi_MoshiAdaptorFactory extends MoshiAdaptorFactory {
  @Override
  public JsonAdapter<?> create(
      Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    if (!annotations.isEmpty()) return null;

    if (type.equals(Validity.class)) {
      return Validity.jsonAdapter(moshi);
    }
    if (type.equals(ValidityResponse.class)) {
      return ValidityResponse.jsonAdapter(moshi);
    }
    return null;
  }
}
