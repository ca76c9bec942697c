/*
 * Concrete password-change request plus a Moshi adapter for a JSON object with an optional
 * "oldPassword" and a required "newPassword" string. Decoding skips nulls and unknown names, and
 * encoding omits oldPassword when it is null.
 */
package com.velrilia.ticketing.data.api.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_ChangePassword extends $AutoValue_ChangePassword {
  AutoValue_ChangePassword(
      String oldPassword,
      String newPassword) {
    super(oldPassword, newPassword);
  }

  public static JsonAdapter<ChangePassword> jsonAdapter(Moshi moshi) {
    return new AutoValue_ChangePassword.MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ChangePassword> {
    private final JsonAdapter<String> oldPasswordAdapter;
    private final JsonAdapter<String> newPasswordAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Each field keeps its own adapter reference even though both ask Moshi for String.class.
      this.oldPasswordAdapter = moshi.adapter(String.class);
      this.newPasswordAdapter = moshi.adapter(String.class);
    }

    @Override public ChangePassword fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String oldPassword = null;
      String newPassword = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Because nulls are skipped, {"oldPassword":null,"newPassword":"b"} decodes the same as
        // {"newPassword":"b"}.
        if (reader.peek() != JsonReader.Token.NULL) {
          switch (_name) {
            case "oldPassword": {
              oldPassword = oldPasswordAdapter.fromJson(reader);
              break;
            }
            case "newPassword": {
              newPassword = newPasswordAdapter.fromJson(reader);
              break;
            }
            default: {
              reader.skipValue();
            }
          }
        } else {
          reader.skipValue();
        }
      }
      reader.endObject();
      // A missing or null newPassword arrives as null and makes the constructor throw
      // NullPointerException "Null newPassword".
      return new AutoValue_ChangePassword(
          oldPassword,
          newPassword);
    }

    @Override public void toJson(JsonWriter writer, ChangePassword object) throws IOException {
      writer.beginObject();
      // A request built by ChangePassword.create has a null oldPassword, so its JSON contains only
      // newPassword.
      if (object.oldPassword() != null) {
        writer.name("oldPassword");
        oldPasswordAdapter.toJson(writer, object.oldPassword());
      }
      writer.name("newPassword");
      newPasswordAdapter.toJson(writer, object.newPassword());
      writer.endObject();
    }
  }
}
