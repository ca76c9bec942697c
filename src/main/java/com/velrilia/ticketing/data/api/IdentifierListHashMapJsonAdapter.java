/*
 * Moshi adapter that reads and writes a HashMap<Integer, String> as a JSON array of Identifier
 * objects. In each direction it asks the Moshi instance for a List<Identifier> adapter and
 * converts through IdentifierListHashMapMapper.
 */
package com.velrilia.ticketing.data.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.velrilia.ticketing.data.entity.account.Identifier;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class IdentifierListHashMapJsonAdapter extends JsonAdapter<HashMap<Integer, String>> {

    private static final Type LIST_IDENTIFIER_TYPE = Types.newParameterizedType(List.class, Identifier.class);

    private final Moshi moshi;

    public IdentifierListHashMapJsonAdapter(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public HashMap<Integer, String> fromJson(JsonReader reader) throws IOException {
        // A null list from the list adapter gives a null map, and when name() keys repeat the last
        // value wins.
        return IdentifierListHashMapMapper.listToMap(moshi.<List<Identifier>>adapter(LIST_IDENTIFIER_TYPE).fromJson(reader));
    }

    @Override
    public void toJson(JsonWriter writer, HashMap<Integer, String> identifiers) throws IOException {
        // Entries become Identifier objects in HashMap iteration order, so the array order is not
        // fixed.
        moshi.adapter(LIST_IDENTIFIER_TYPE).toJson(writer, IdentifierListHashMapMapper.mapToList(identifiers));
    }
}
