/*
 * Static converters between a List<Identifier> and a HashMap keyed by each item's name(), used by
 * the JSON and Parcel adapters. A null input gives a null output.
 */
package com.velrilia.ticketing.data.api;

import com.velrilia.ticketing.data.entity.account.Identifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdentifierListHashMapMapper {

    public static HashMap<Integer, String> listToMap(List<Identifier> list) {
        if (list == null) {
            return null;
        }
        HashMap<Integer, String> map = new HashMap<>(list.size());
        for (Identifier item : list) {
            // put overwrites, so a repeated name keeps the later value: [(1, a), (1, b)] becomes
            // {1=b}, and the map ends up smaller than the list.
            map.put(item.name(), item.value());
        }
        return map;
    }

    public static List<Identifier> mapToList(HashMap<Integer, String> map) {
        if (map != null) {
            int size = map.size();
            List<Identifier> list = new ArrayList<>(size);
            for (Map.Entry<Integer, String> item : map.entrySet()) {
                list.add(Identifier.create(item.getKey(), item.getValue()));
            }
            return list;
        } else {
            return null;
        }
    }
}
