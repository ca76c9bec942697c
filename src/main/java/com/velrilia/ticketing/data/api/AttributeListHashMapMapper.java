package com.velrilia.ticketing.data.api;

import com.velrilia.ticketing.data.entity.Attribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps {@link Attribute} to key-value-pair and vice versa
 */
public class AttributeListHashMapMapper {

    /**
     * Converts a list to a hash map
     * @param list the list to convert
     * @return the {@link HashMap<String, String>}
     */
    public static HashMap<String, String> listToMap(List<Attribute> list) {
        // A null list maps to null, not to an empty map; an empty list gives an empty map.
        if (list == null) {
            return null;
        }

        HashMap<String, String> map = new HashMap<>(list.size());

        for (Attribute attribute : list) {
            // A repeated name overwrites the earlier value, so only the last one is kept.
            map.put(attribute.name(), attribute.value());
        }

        return map;
    }

    /**
     * Converts a map to a list
     * @param map the map to convert
     * @return the {@link List<Attribute>}
     */
    public static List<Attribute> mapToList(HashMap<String, String> map) {
        // Stays null when map is null, mirroring listToMap.
        List<Attribute> list = null;

        if (map != null) {
            int size = map.size();
            list = new ArrayList<>(size);

            for (HashMap.Entry<String, String> kv : map.entrySet()) {
                list.add(Attribute.fromString(kv.getKey(), kv.getValue()));
            }
        }

        return list;
    }

}
