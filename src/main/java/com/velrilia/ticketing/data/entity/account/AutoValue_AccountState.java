/*
 * Concrete AccountState plus its Moshi adapter. fromJson reads hasPassword, isBlocked and
 * identifiers in any order, ignores unknown keys, and passes the values to the constructor, while
 * toJson writes the keys back in a fixed order. The three value adapters are looked up once from
 * builtMoshi in the adapter's constructor and reused for every call.
 */
package com.velrilia.ticketing.data.entity.account;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.HashMap;

final class AutoValue_AccountState extends $AutoValue_AccountState {

  AutoValue_AccountState(
      boolean hasPassword,
      boolean isBlocked,
      HashMap<Integer, String> accountAttributes) {
    super(hasPassword, isBlocked, accountAttributes);
  }

  public static JsonAdapter<AccountState> jsonAdapter(Moshi builtMoshi) {
    return new MoshiJsonAdapter(builtMoshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<AccountState> {

    private final JsonAdapter<Boolean> hasPasswordAdapter;
    private final JsonAdapter<Boolean> isBlockedAdapter;
    private final JsonAdapter<HashMap<Integer, String>> accountAttributesAdapter;

    public MoshiJsonAdapter(Moshi builtMoshi) {
      this.hasPasswordAdapter = builtMoshi.adapter(Boolean.TYPE);
      this.isBlockedAdapter = builtMoshi.adapter(Boolean.TYPE);
      this.accountAttributesAdapter = builtMoshi.adapter(
          Types.newParameterizedType(HashMap.class, Integer.class, String.class));
    }

    @Override
    public AccountState fromJson(JsonReader reader) throws IOException {
      // A missing or null flag decodes as false, and a missing or null identifiers key decodes as
      // a null map, so the object {} yields both flags false and a null map.
      boolean hasPassword = false;
      boolean isBlocked = false;
      HashMap<Integer, String> accountAttributes = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null values are skipped before the switch, since otherwise a null could not be stored
        // into the primitive flags.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "hasPassword": {
            hasPassword = hasPasswordAdapter.fromJson(reader);
            break;
          }
          case "isBlocked": {
            isBlocked = isBlockedAdapter.fromJson(reader);
            break;
          }
          case "identifiers": {
            accountAttributes = accountAttributesAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_AccountState(hasPassword, isBlocked, accountAttributes);
    }

    @Override
    public void toJson(JsonWriter writer, AccountState object) throws IOException {
      writer.beginObject();
      writer.name("hasPassword");
      hasPasswordAdapter.toJson(writer, object.hasPassword());
      writer.name("isBlocked");
      isBlockedAdapter.toJson(writer, object.isBlocked());
      // The map is left out when null rather than written as a JSON null, so decoding the output
      // gives back a null map.
      if (object.accountAttributes() != null) {
        writer.name("identifiers");
        accountAttributesAdapter.toJson(writer, object.accountAttributes());
      }
      writer.endObject();
    }

  }
}
