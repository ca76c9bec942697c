/*
 * Concrete TicketJson value and the Moshi adapter that turns a JSON object into a TicketJson and
 * back. The adapter constructor asks the given Moshi once for one delegate adapter per property
 * and keeps them, so every fromJson and toJson call reuses them. Reading walks the object's
 * name/value pairs into local variables and then passes all fifteen to the constructor in one
 * call. Writing emits the properties in a fixed order and leaves out the four nullable ones when
 * they are null. The static jsonAdapter here and the one on TicketJson both return this same
 * adapter class.
 */
package com.velrilia.ticketing.data.entity.ticket;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.velrilia.ticketing.data.entity.product.Price;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

final class AutoValue_TicketJson extends $AutoValue_TicketJson {

  /**
   * The argument order must match the superclass constructor, which receives all fifteen values
   * unchanged.
   */
  AutoValue_TicketJson(
      final long id, 
      final long accountRef, 
      final long orderRef, 
      final String provider, 
      final String productType, 
      final Date createdAt, 
      final Date activeAt, 
      final Date expiresAt, 
      final Price price, 
      final long validityDuration, 
      final long sequenceNumber, 
      final TicketJson.State state, 
      final String externalTicketId, 
      final HashMap<String, String> attributes, 
      final List<TicketPassenger> passengers) {
    super(id, accountRef, orderRef, provider, productType, createdAt, activeAt, expiresAt, price, validityDuration, sequenceNumber, state, externalTicketId, attributes, passengers);
  }

  /**
   * Builds a new adapter on each call, and that adapter looks up all fifteen delegates from the
   * given Moshi again.
   */
  public static JsonAdapter<TicketJson> jsonAdapter(Moshi moshi) {
    return new AutoValue_TicketJson.MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TicketJson> {

    private final JsonAdapter<Long> idAdapter;
    private final JsonAdapter<Long> accountRefAdapter;
    private final JsonAdapter<Long> orderRefAdapter;
    private final JsonAdapter<String> providerAdapter;
    private final JsonAdapter<String> productTypeAdapter;
    private final JsonAdapter<Date> createdAtAdapter;
    private final JsonAdapter<Date> activeAtAdapter;
    private final JsonAdapter<Date> expiresAtAdapter;
    private final JsonAdapter<Price> priceAdapter;
    private final JsonAdapter<Long> validityDurationAdapter;
    private final JsonAdapter<Long> sequenceNumberAdapter;
    private final JsonAdapter<TicketJson.State> stateAdapter;
    private final JsonAdapter<String> externalTicketIdAdapter;
    private final JsonAdapter<HashMap<String, String>> attributesAdapter;
    private final JsonAdapter<List<TicketPassenger>> passengersAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Long.TYPE asks Moshi for its primitive long adapter, whose Long result is unboxed into the
      // long locals when reading.
      this.idAdapter = moshi.adapter(Long.TYPE);
      this.accountRefAdapter = moshi.adapter(Long.TYPE);
      this.orderRefAdapter = moshi.adapter(Long.TYPE);
      this.providerAdapter = moshi.adapter(String.class);
      this.productTypeAdapter = moshi.adapter(String.class);
      this.createdAtAdapter = moshi.adapter(Date.class);
      this.activeAtAdapter = moshi.adapter(Date.class);
      this.expiresAtAdapter = moshi.adapter(Date.class);
      this.priceAdapter = moshi.adapter(Price.class);
      this.validityDurationAdapter = moshi.adapter(Long.TYPE);
      this.sequenceNumberAdapter = moshi.adapter(Long.TYPE);
      this.stateAdapter = moshi.adapter(TicketJson.State.class);
      this.externalTicketIdAdapter = moshi.adapter(String.class);
      // The map and list need parameterized types built with Types, so Moshi can resolve the
      // String values and the TicketPassenger elements.
      this.attributesAdapter = moshi.adapter(Types.newParameterizedType(HashMap.class, String.class, String.class));
      this.passengersAdapter = moshi.adapter(Types.newParameterizedType(List.class, TicketPassenger.class));
    }

    @Override
    public TicketJson fromJson(JsonReader reader) throws IOException {

      // These defaults remain when a key is absent or null in the input, so a missing id reaches
      // the constructor as 0 and a missing provider as null.
      long id = 0;
      long accountRef = 0;
      long orderRef = 0;
      String provider = null;
      String productType = null;
      Date createdAt = null;
      Date activeAt = null;
      Date expiresAt = null;
      Price price = null;
      long validityDuration = 0;
      long sequenceNumber = 0;
      TicketJson.State state = null;
      String externalTicketId = null;
      HashMap<String, String> attributes = null;
      List<TicketPassenger> passengers = null;

      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A JSON null is consumed here before the name is matched, so the local keeps its default.
        // For example, {"id": null} yields id 0 and never reaches the long delegate.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        // If a name appears twice in one object, the later value overwrites the earlier one.
        switch (_name) {
          case "id":
            id = idAdapter.fromJson(reader);
            break;
          case "accountRef":
            accountRef = accountRefAdapter.fromJson(reader);
            break;
          case "orderRef":
            orderRef = orderRefAdapter.fromJson(reader);
            break;
          case "provider":
            provider = providerAdapter.fromJson(reader);
            break;
          case "productType":
            productType = productTypeAdapter.fromJson(reader);
            break;
          case "createdAt":
            createdAt = createdAtAdapter.fromJson(reader);
            break;
          case "activeAt":
            activeAt = activeAtAdapter.fromJson(reader);
            break;
          case "expiresAt":
            expiresAt = expiresAtAdapter.fromJson(reader);
            break;
          case "price":
            price = priceAdapter.fromJson(reader);
            break;
          case "validityDuration":
            validityDuration = validityDurationAdapter.fromJson(reader);
            break;
          case "sequenceNumber":
            sequenceNumber = sequenceNumberAdapter.fromJson(reader);
            break;
          case "state":
            state = stateAdapter.fromJson(reader);
            break;
          case "externalTicketId":
            externalTicketId = externalTicketIdAdapter.fromJson(reader);
            break;
          case "attributes":
            attributes = attributesAdapter.fromJson(reader);
            break;
          case "passengers":
            passengers = passengersAdapter.fromJson(reader);
            break;
          // Values under unrecognised names are skipped, so extra keys in the input do not stop
          // the parse.
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      // Every local is passed here whether or not its key appeared in the input.
      return new AutoValue_TicketJson(id, accountRef, orderRef, provider, productType, createdAt, activeAt, expiresAt, price, validityDuration, sequenceNumber, state, externalTicketId, attributes, passengers);
    }

    @Override
    public void toJson(JsonWriter writer, TicketJson object) throws IOException {
      // Names are written in accessor order, and provider, productType, createdAt, price, state
      // and externalTicketId always get their name written, unlike the four guarded properties
      // below.
      writer.beginObject();
      writer.name("id");
      idAdapter.toJson(writer, object.id());
      writer.name("accountRef");
      accountRefAdapter.toJson(writer, object.accountRef());
      writer.name("orderRef");
      orderRefAdapter.toJson(writer, object.orderRef());
      writer.name("provider");
      providerAdapter.toJson(writer, object.provider());
      writer.name("productType");
      productTypeAdapter.toJson(writer, object.productType());
      writer.name("createdAt");
      createdAtAdapter.toJson(writer, object.createdAt());
      // When activeAt is null the key is left out rather than written as a JSON null. Reading it
      // back with fromJson then leaves activeAt at its null default, so the round trip holds.
      if (object.activeAt() != null) {
        writer.name("activeAt");
        activeAtAdapter.toJson(writer, object.activeAt());
      }
      if (object.expiresAt() != null) {
        writer.name("expiresAt");
        expiresAtAdapter.toJson(writer, object.expiresAt());
      }
      writer.name("price");
      priceAdapter.toJson(writer, object.price());
      writer.name("validityDuration");
      validityDurationAdapter.toJson(writer, object.validityDuration());
      writer.name("sequenceNumber");
      sequenceNumberAdapter.toJson(writer, object.sequenceNumber());
      writer.name("state");
      stateAdapter.toJson(writer, object.state());
      writer.name("externalTicketId");
      externalTicketIdAdapter.toJson(writer, object.externalTicketId());
      // Attributes and passengers follow the same rule: an omitted key reads back as null.
      if (object.attributes() != null) {
        writer.name("attributes");
        attributesAdapter.toJson(writer, object.attributes());
      }
      if (object.passengers() != null) {
        writer.name("passengers");
        passengersAdapter.toJson(writer, object.passengers());
      }
      writer.endObject();
    }

  }

}
