/*
 * Writes and reads an identifier map in a Parcel as a list of Identifier objects, converting with
 * IdentifierListHashMapMapper.
 */
package com.velrilia.ticketing.data.api;

import android.os.Parcel;

import com.velrilia.ticketing.data.entity.account.Identifier;

import java.util.HashMap;
import java.util.List;

public class IdentifierListHashMapTypeAdapter {

    public HashMap<Integer, String> fromParcel(Parcel in) {
        // Identifier's class loader lets the Parcel recreate the list elements.
        List<Identifier> list = in.readArrayList(Identifier.class.getClassLoader());
        return IdentifierListHashMapMapper.listToMap(list);
    }

    public void toParcel(HashMap<Integer, String> map, Parcel out) {
        out.writeList(IdentifierListHashMapMapper.mapToList(map));
    }

}
