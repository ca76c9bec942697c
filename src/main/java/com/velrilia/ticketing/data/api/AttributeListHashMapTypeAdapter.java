/*
 * Writes a name-to-value map to a Parcel as a list of Attribute objects and reads it back into a
 * map, using AttributeListHashMapMapper in both directions.
 */
package com.velrilia.ticketing.data.api;

import android.os.Parcel;

import com.velrilia.ticketing.data.entity.Attribute;

import java.util.HashMap;

/**
 * Parcel type adapter which writes a HashMap<String, String> as a List<Attribute> and reads it back
 */
public class AttributeListHashMapTypeAdapter {
    public HashMap<String, String> fromParcel(Parcel parcel) {
        return fromParcelToMap(parcel);
    }

    public HashMap<String, String> fromParcelToMap(Parcel parcel) {
        return AttributeListHashMapMapper.listToMap(parcel.readArrayList(Attribute.class.getClassLoader()));
    }

    public void toParcel(Object value, Parcel parcel) {
        // Raw cast, so a value that is not a HashMap throws ClassCastException here.
        toParcel((HashMap) value, parcel);
    }

    public void toParcel(HashMap<String, String> value, Parcel parcel) {
        parcel.writeList(AttributeListHashMapMapper.mapToList(value));
    }
}
