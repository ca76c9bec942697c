/*
 * Concrete DotInvoiceAccount plus a Moshi adapter that reads a JSON object field by field into
 * defaults and writes all four fields in a fixed order. Each field has its own delegate adapter
 * obtained from Moshi in the constructor. fromJson and toJson only forward to the read and write
 * methods.
 */
package dk.velrilia.projects.dmm.common.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class DotInvoiceAccountImpl extends DotInvoiceAccountEntity {

  DotInvoiceAccountImpl(
      int id,
      int accountRef,
      String extInvoiceAccountRef,
      String createdAt) {
    super(
        id,
        accountRef,
        extInvoiceAccountRef,
        createdAt);
  }

  public static final class DotInvoiceAccountJsonAdapter extends JsonAdapter<DotInvoiceAccount> {

    private final JsonAdapter<Integer> idAdapter;
    private final JsonAdapter<Integer> accountRefAdapter;
    private final JsonAdapter<String> extInvoiceAccountRefAdapter;
    private final JsonAdapter<String> createdAtAdapter;

    public DotInvoiceAccountJsonAdapter(Moshi moshi) {
      // int.class requests the primitive int adapter; nulls never reach it because the read loop
      // skips them before dispatch.
      this.idAdapter = moshi.adapter(int.class);
      this.accountRefAdapter = moshi.adapter(int.class);
      this.extInvoiceAccountRefAdapter = moshi.adapter(String.class);
      this.createdAtAdapter = moshi.adapter(String.class);
    }

    @Override public DotInvoiceAccount fromJson(JsonReader reader) throws IOException {
      return readDotInvoiceAccount(reader);
    }

    public DotInvoiceAccount readDotInvoiceAccount(JsonReader reader) throws IOException {
      reader.beginObject();
      int id = 0;
      int accountRef = 0;
      String extInvoiceAccountRef = null;
      String createdAt = null;
      while (reader.hasNext()) {
        String name = reader.nextName();
        // Nulls are skipped and defaults kept: id and accountRef fall back to 0, while a null or
        // missing string field stays null and makes the entity constructor throw
        // NullPointerException.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (name) {
          case "id":
            id = idAdapter.fromJson(reader);
            continue;
          case "accountRef":
            accountRef = accountRefAdapter.fromJson(reader);
            continue;
          case "extInvoiceAccountRef":
            extInvoiceAccountRef = extInvoiceAccountRefAdapter.fromJson(reader);
            continue;
          case "createdAt":
            createdAt = createdAtAdapter.fromJson(reader);
            continue;
          default:
            // Unrecognized keys are consumed and ignored, leaving the reader on the next name.
            reader.skipValue();
        }
      }
      reader.endObject();
      // Example: {"id":7,"accountRef":3,"extInvoiceAccountRef":"X","createdAt":"Y","extra":1}
      // yields id 7, accountRef 3 and the strings "X" and "Y", with extra ignored.
      return new DotInvoiceAccountImpl(
          id,
          accountRef,
          extInvoiceAccountRef,
          createdAt
          );
    }

    @Override public void toJson(JsonWriter writer, DotInvoiceAccount value) throws IOException {
      writeDotInvoiceAccount(writer, value);
    }

    public void writeDotInvoiceAccount(JsonWriter writer, DotInvoiceAccount model) throws IOException {
      writer.beginObject();
      writer.name("id");
      this.idAdapter.toJson(writer, Integer.valueOf(model.id()));
      writer.name("accountRef");
      this.accountRefAdapter.toJson(writer, Integer.valueOf(model.accountRef()));
      writer.name("extInvoiceAccountRef");
      this.extInvoiceAccountRefAdapter.toJson(writer, model.extInvoiceAccountRef());
      writer.name("createdAt");
      this.createdAtAdapter.toJson(writer, model.createdAt());
      writer.endObject();
    }

  }
}
