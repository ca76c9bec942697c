/*
 * Abstract latitude and longitude pair stored as strings, with a Moshi adapter that reads and
 * writes it as a JSON object.
 */
package dk.velrilia.projects.dmm.traveltools.map.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class Coordinates {

    public abstract String getLat();

    public abstract String getLng();

    public static JsonAdapter<Coordinates> jsonAdapter(Moshi moshi) {
        return new CoordinatesValue.CoordinatesJsonAdapter(moshi);
    }
}
