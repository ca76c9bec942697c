/*
 * Converts ProductConfiguration values to and from JSON objects with Moshi, and is the concrete
 * class that both the create factory and the JSON reader instantiate. The adapter resolves one
 * delegate adapter per property once, at construction. fromJson then reads fields by name in any
 * order. toJson writes them in a fixed order: productId, quantity, then itemAttributes.
 */
package com.velrilia.ticketing.data.entity.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.HashMap;

final class AutoValue_ProductConfiguration extends $AutoValue_ProductConfiguration {
    AutoValue_ProductConfiguration(long productId, int quantity, HashMap<String, String> itemAttributes) {
        super(productId, quantity, itemAttributes);
    }

    public static JsonAdapter<ProductConfiguration> jsonAdapter(Moshi moshi) {
        return new MoshiJsonAdapter(moshi);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<ProductConfiguration> {

        private final JsonAdapter<Long> productIdAdapter;
        private final JsonAdapter<Integer> quantityAdapter;
        private final JsonAdapter<HashMap<String, String>> itemAttributesAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.productIdAdapter = moshi.adapter(long.class);
            this.quantityAdapter = moshi.adapter(int.class);
            // A parameterized type keeps the String key and value types that HashMap.class alone
            // would lose, so the delegate reads a JSON object whose values are strings.
            this.itemAttributesAdapter = moshi.adapter(Types.newParameterizedType(HashMap.class, String.class, String.class));
        }

        @Override
        public ProductConfiguration fromJson(JsonReader reader) throws IOException {
            // Absent or null keys leave these defaults, so a payload without productId yields 0
            // and a payload without itemAttributes yields null.
            long productId = 0L;
            int quantity = 0;
            HashMap<String, String> itemAttributes = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // A null value is skipped so the field keeps its default; for example {"quantity":
                // null} leaves quantity at 0.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (_name) {
                    case "productId":
                        productId = this.productIdAdapter.fromJson(reader);
                        break;
                    case "quantity":
                        quantity = this.quantityAdapter.fromJson(reader);
                        break;
                    case "itemAttributes":
                        itemAttributes = this.itemAttributesAdapter.fromJson(reader);
                        break;
                    default:
                        // Unknown keys have their value consumed and ignored, which keeps the
                        // reader aligned on the next name.
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new AutoValue_ProductConfiguration(productId, quantity, itemAttributes);
        }

        @Override
        public void toJson(JsonWriter writer, ProductConfiguration _value) throws IOException {
            writer.beginObject();
            writer.name("productId");
            this.productIdAdapter.toJson(writer, _value.productId());
            writer.name("quantity");
            this.quantityAdapter.toJson(writer, _value.quantity());
            // itemAttributes is omitted when null, and fromJson reads an absent key back as null,
            // so the round trip gives the same value.
            if (_value.itemAttributes() != null) {
                writer.name("itemAttributes");
                this.itemAttributesAdapter.toJson(writer, _value.itemAttributes());
            }
            writer.endObject();
        }
    }
}
