/*
 * Abstract stop with name, id, coordinates and type, plus a Moshi adapter for reading and writing
 * it as JSON.
 */
package dk.velrilia.projects.dmm.traveltools.map.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class Stop {
    public abstract String getName();

    public abstract String getId();

    public abstract Coordinates getCoordinates();

    public abstract String getType();

    public static JsonAdapter<Stop> jsonAdapter(Moshi moshi) {
        return new StopValue.StopJsonAdapter(moshi);
    }
}
