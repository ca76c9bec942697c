/*
 * Holds one long id; jsonAdapter returns the Moshi adapter that maps it to and from an object with
 * an id field.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class IdJson {

  public abstract long getId();

  public static JsonAdapter<IdJson> jsonAdapter(Moshi moshi) {
    return new IdJsonValue.IdJsonValueAdapter(moshi);
  }
}
