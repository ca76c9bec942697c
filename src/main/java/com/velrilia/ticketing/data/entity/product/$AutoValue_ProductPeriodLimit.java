/*
 * Reads and writes ProductPeriodLimit values with Moshi as JSON objects holding a weekday string
 * and two long time-of-day values. fromJson collects the three keys in any order and builds an
 * AutoValue_ProductPeriodLimit. toJson always writes all three keys in the order weekday,
 * fromTimeOfDay, toTimeOfDay.
 */
package com.velrilia.ticketing.data.entity.product;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_ProductPeriodLimit extends $$AutoValue_ProductPeriodLimit {

  $AutoValue_ProductPeriodLimit(
      String weekday,
      long fromTimeOfDay,
      long toTimeOfDay) {
    super(weekday, fromTimeOfDay, toTimeOfDay);
  }

  public static JsonAdapter<ProductPeriodLimit> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ProductPeriodLimit> {
    private final JsonAdapter<String> weekdayAdapter;
    private final JsonAdapter<Long> fromTimeOfDayAdapter;
    private final JsonAdapter<Long> toTimeOfDayAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.weekdayAdapter = moshi.adapter(String.class);
      // These adapters are for the primitive long type, and the values they return are unboxed
      // into the long locals in fromJson.
      this.fromTimeOfDayAdapter = moshi.adapter(long.class);
      this.toTimeOfDayAdapter = moshi.adapter(long.class);
    }

    @Override
    public ProductPeriodLimit fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String weekday = null;
      // The two times default to 0 rather than null. A missing key or an explicit null therefore
      // reads as 0 and cannot be told apart from a real 0.
      long fromTimeOfDay = 0L;
      long toTimeOfDay = 0L;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null values are skipped before the switch, so the long assignments below only run for
        // non-null values.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "weekday": {
            weekday = this.weekdayAdapter.fromJson(reader);
            break;
          }
          case "fromTimeOfDay": {
            fromTimeOfDay = this.fromTimeOfDayAdapter.fromJson(reader);
            break;
          }
          case "toTimeOfDay": {
            toTimeOfDay = this.toTimeOfDayAdapter.fromJson(reader);
            break;
          }
          // Values of unrecognised keys are consumed and discarded, which keeps the reader aligned
          // on the next name.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_ProductPeriodLimit(
          weekday,
          fromTimeOfDay,
          toTimeOfDay);
    }

    @Override
    public void toJson(JsonWriter writer, ProductPeriodLimit object) throws IOException {
      writer.beginObject();
      writer.name("weekday");
      this.weekdayAdapter.toJson(writer, object.weekday());
      writer.name("fromTimeOfDay");
      this.fromTimeOfDayAdapter.toJson(writer, object.fromTimeOfDay());
      writer.name("toTimeOfDay");
      this.toTimeOfDayAdapter.toJson(writer, object.toTimeOfDay());
      writer.endObject();
    }
  }
}
