/*
 * Reads and writes CreditsAccount values as JSON objects with Moshi, delegating each property to
 * an adapter obtained once from the Moshi instance. fromJson collects fields by name in any order,
 * then builds the account. The constructor requires creditsUnit and createdAt. toJson writes every
 * property except a null expiresAt.
 */
package com.velrilia.ticketing.data.entity.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Date;

final class AutoValue_CreditsAccount extends $AutoValue_CreditsAccount {

  AutoValue_CreditsAccount(long id, long availableAmount, String creditsUnit, Date createdAt, Date expiresAt) {
    super(id, availableAmount, creditsUnit, createdAt, expiresAt);
  }

  public static JsonAdapter<CreditsAccount> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<CreditsAccount> {

    private final JsonAdapter<Long> idAdapter;
    private final JsonAdapter<Long> availableAmountAdapter;
    private final JsonAdapter<String> creditsUnitAdapter;
    private final JsonAdapter<Date> createdAtAdapter;
    private final JsonAdapter<Date> expiresAtAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.idAdapter = moshi.adapter(long.class);
      this.availableAmountAdapter = moshi.adapter(long.class);
      this.creditsUnitAdapter = moshi.adapter(String.class);
      // Both dates go through the Date adapter this Moshi instance supplies, and that adapter
      // decides the JSON date format.
      this.createdAtAdapter = moshi.adapter(Date.class);
      this.expiresAtAdapter = moshi.adapter(Date.class);
    }

    @Override
    public CreditsAccount fromJson(JsonReader reader) throws IOException {
      // Absent or null keys leave these defaults. id and availableAmount fall back to 0, so a
      // payload with no availableAmount reads as 0. A creditsUnit or createdAt left null makes the
      // constructor throw NullPointerException.
      long id = 0;
      long availableAmount = 0;
      String creditsUnit = null;
      Date createdAt = null;
      Date expiresAt = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Skipping nulls keeps the delegates from being handed a JSON null; for example
        // {"expiresAt": null} simply leaves expiresAt null.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "id":
            id = this.idAdapter.fromJson(reader);
            break;
          case "availableAmount":
            availableAmount = this.availableAmountAdapter.fromJson(reader);
            break;
          case "creditsUnit":
            creditsUnit = this.creditsUnitAdapter.fromJson(reader);
            break;
          case "createdAt":
            createdAt = this.createdAtAdapter.fromJson(reader);
            break;
          case "expiresAt":
            expiresAt = this.expiresAtAdapter.fromJson(reader);
            break;
          default:
            // Unknown keys are skipped, value included, so extra fields are tolerated.
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_CreditsAccount(
          id,
          availableAmount,
          creditsUnit,
          createdAt,
          expiresAt);
    }

    @Override
    public void toJson(JsonWriter writer, CreditsAccount _value) throws IOException {
      writer.beginObject();
      writer.name("id");
      this.idAdapter.toJson(writer, _value.id());
      writer.name("availableAmount");
      this.availableAmountAdapter.toJson(writer, _value.availableAmount());
      writer.name("creditsUnit");
      this.creditsUnitAdapter.toJson(writer, _value.creditsUnit());
      writer.name("createdAt");
      this.createdAtAdapter.toJson(writer, _value.createdAt());
      // expiresAt is the one property written conditionally; an absent key reads back as null,
      // matching the original value.
      if (_value.expiresAt() != null) {
        writer.name("expiresAt");
        this.expiresAtAdapter.toJson(writer, _value.expiresAt());
      }
      writer.endObject();
    }
  }
}
