/*
 * Concrete Validity with a streaming Moshi adapter that reads and writes the five fields by JSON
 * name. Reading gathers fields into locals and builds the value at the end of the object, so the
 * constructor's null checks decide which JSON objects are rejected. Writing emits every field in a
 * fixed order.
 */
package com.velrilia.ssg.appversion.internal.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Date;

final class AutoValue_Validity extends $AutoValue_Validity {

  AutoValue_Validity(
      String label,
      String description,
      String identifier,
      boolean warning,
      Date validTo) {
    super(label, description, identifier, warning, validTo);
  }

  public static JsonAdapter<Validity> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Validity> {

    private final JsonAdapter<String> labelAdapter;
    private final JsonAdapter<String> descriptionAdapter;
    private final JsonAdapter<String> identifierAdapter;
    private final JsonAdapter<Boolean> warningAdapter;
    private final JsonAdapter<Date> validToAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.labelAdapter = moshi.adapter(String.class);
      this.descriptionAdapter = moshi.adapter(String.class);
      this.identifierAdapter = moshi.adapter(String.class);
      this.warningAdapter = moshi.adapter(Boolean.TYPE);
      this.validToAdapter = moshi.adapter(Date.class);
    }

    @Override
    public Validity fromJson(JsonReader reader) throws IOException {
      // Locals start as null or false, and a name absent from the JSON leaves its default in
      // place. So a missing label, description, identifier or validTo ends in a
      // NullPointerException at construction, while a missing warning becomes false.
      String label = null;
      String description = null;
      String identifier = null;
      boolean warning = false;
      Date validTo = null;

      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit JSON null is skipped like an absent name, so {"warning": null} keeps warning
        // false instead of reaching the Boolean unboxing below.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "label": {
            label = this.labelAdapter.fromJson(reader);
            break;
          }
          case "description": {
            description = this.descriptionAdapter.fromJson(reader);
            break;
          }
          case "identifier": {
            identifier = this.identifierAdapter.fromJson(reader);
            break;
          }
          case "warning": {
            warning = this.warningAdapter.fromJson(reader);
            break;
          }
          case "validTo": {
            validTo = this.validToAdapter.fromJson(reader);
            break;
          }
          // Unknown names are skipped, so extra fields from the server do not break parsing.
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_Validity(
          label,
          description,
          identifier,
          warning,
          validTo);
    }

    @Override
    public void toJson(JsonWriter writer, Validity value) throws IOException {
      // Writes all five names in a fixed order. Each value goes through the adapter obtained from
      // Moshi at construction, so the Date form is whatever that Moshi supplies for Date.
      writer.beginObject();
      writer.name("label");
      this.labelAdapter.toJson(writer, value.label());
      writer.name("description");
      this.descriptionAdapter.toJson(writer, value.description());
      writer.name("identifier");
      this.identifierAdapter.toJson(writer, value.identifier());
      writer.name("warning");
      this.warningAdapter.toJson(writer, value.warning());
      writer.name("validTo");
      this.validToAdapter.toJson(writer, value.validTo());
      writer.endObject();
    }

  }

}
