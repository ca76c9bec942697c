/*
 * Abstract read-only shape of a suggestion decoded from JSON, with a name, coordinates and a type;
 * jsonAdapter gives Moshi the hand-written adapter that reads and writes it.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dk.velrilia.projects.dmm.traveltools.map.model.Coordinates;

public abstract class SuggestionEntity {

  /**
   * Returns a new adapter on each call; that adapter looks up its String and Coordinates adapters
   * from the given Moshi once, when it is built.
   */
  public static JsonAdapter<SuggestionEntity> jsonAdapter(Moshi moshi) {
    return new SuggestionEntityImpl.SuggestionEntityJsonAdapter(moshi);
  }

  public abstract String getName();

  public abstract Coordinates getCoordinates();

  public abstract String getType();
}
