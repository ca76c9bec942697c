/*
 * Moshi adapter that reads a JSON array of Attribute objects into a name-to-value HashMap and
 * writes the map back as such an array. It leaves the element format to Moshi's own
 * List<Attribute> adapter and the conversion to AttributeListHashMapMapper.
 */
package com.velrilia.ticketing.data.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.velrilia.ticketing.data.entity.Attribute;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Custom JSON adapter which converts a List<Attribute> to a HashMap<String, String> and back
 */
public class AttributeListHashMapJsonAdapter extends JsonAdapter<HashMap<String, String>> {

    private static final Type LIST_ADAPTER_TYPE = Types.newParameterizedType(List.class, Attribute.class);
    private final Moshi moshi;

    public AttributeListHashMapJsonAdapter(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public HashMap<String, String> fromJson(JsonReader reader) throws IOException {
        JsonAdapter<List<Attribute>> adapter = moshi.adapter(LIST_ADAPTER_TYPE);
        List<Attribute> attributes = adapter.fromJson(reader);
        // A null list gives a null map, and for duplicate names the later entry wins because each
        // one is put into the map in order.
        return AttributeListHashMapMapper.listToMap(attributes);
    }

    @Override
    public void toJson(JsonWriter writer, HashMap<String, String> value) throws IOException {
        JsonAdapter<List<Attribute>> adapter = moshi.adapter(LIST_ADAPTER_TYPE);
        // Attributes are written in HashMap iteration order, not in their original JSON order.
        List<Attribute> attributes = AttributeListHashMapMapper.mapToList(value);
        adapter.toJson(writer, attributes);
    }
}
