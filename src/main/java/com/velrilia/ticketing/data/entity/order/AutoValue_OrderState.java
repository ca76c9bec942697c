/*
 * Concrete OrderState with a Moshi adapter for its single field, an OrderState.State written under
 * the state key. The adapter for State is taken from builtMoshi once, in the constructor, and
 * reused for both reading and writing.
 */
package com.velrilia.ticketing.data.entity.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_OrderState extends $AutoValue_OrderState {

  AutoValue_OrderState(
      OrderState.State state) {
    super(state);
  }

  public static JsonAdapter<OrderState> jsonAdapter(Moshi builtMoshi) {
    return new MoshiJsonAdapter(builtMoshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<OrderState> {

    private final JsonAdapter<OrderState.State> stateAdapter;

    public MoshiJsonAdapter(Moshi builtMoshi) {
      this.stateAdapter = builtMoshi.adapter(OrderState.State.class);
    }

    @Override
    public OrderState fromJson(JsonReader reader) throws IOException {
      // Stays null when the key is absent or null, and that null is passed on to the
      // $AutoValue_OrderState constructor as is.
      State state = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "state": {
            state = stateAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_OrderState(state);
    }

    @Override
    public void toJson(JsonWriter writer, OrderState object) throws IOException {
      writer.beginObject();
      writer.name("state");
      // There is no null check here: the key is always written, and the value goes straight to
      // stateAdapter.
      stateAdapter.toJson(writer, object.state());
      writer.endObject();
    }

  }
}
