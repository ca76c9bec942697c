/*
 * Concrete PaymentMethods value with a Moshi JSON adapter. The adapter reads an object field by
 * field into the two lists and the flag, and skips null values and unknown names. When writing, it
 * includes a list only when present but always includes the flag. The list element adapters come
 * from the given Moshi.
 */
package com.velrilia.ticketing.data.entity.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

final class AutoValue_PaymentMethods extends $AutoValue_PaymentMethods {

  AutoValue_PaymentMethods(List<Card> paymentCards, List<CreditsAccount> creditsAccounts, boolean hasInvoiceAccount) {
    super(paymentCards, creditsAccounts, hasInvoiceAccount);
  }

  public static JsonAdapter<PaymentMethods> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PaymentMethods> {

    private final JsonAdapter<List<Card>> paymentCardsAdapter;
    private final JsonAdapter<List<CreditsAccount>> creditsAccountsAdapter;
    private final JsonAdapter<Boolean> hasInvoiceAccountAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.paymentCardsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Card.class));
      this.creditsAccountsAdapter = moshi.adapter(Types.newParameterizedType(List.class, CreditsAccount.class));
      // The primitive boolean adapter does not take JSON null, but fromJson skips nulls before
      // this adapter is reached.
      this.hasInvoiceAccountAdapter = moshi.adapter(boolean.class);
    }

    @Override
    public PaymentMethods fromJson(JsonReader reader) throws IOException {
      List<Card> paymentCards = null;
      List<CreditsAccount> creditsAccounts = null;
      // An absent or null hasInvoiceAccount reads as false, and absent lists stay null.
      boolean hasInvoiceAccount = false;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit null counts as a missing field, so {"paymentCards": null} leaves
        // paymentCards null.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "paymentCards":
            paymentCards = this.paymentCardsAdapter.fromJson(reader);
            break;
          case "creditsAccounts":
            creditsAccounts = this.creditsAccountsAdapter.fromJson(reader);
            break;
          case "hasInvoiceAccount":
            hasInvoiceAccount = this.hasInvoiceAccountAdapter.fromJson(reader);
            break;
          // Unknown names are skipped, so extra fields in the input do not break parsing.
          default:
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_PaymentMethods(
          paymentCards,
          creditsAccounts,
          hasInvoiceAccount);
    }

    @Override
    public void toJson(JsonWriter writer, PaymentMethods _value) throws IOException {
      writer.beginObject();
      // A null list is left out rather than written, so reading the output back gives null again.
      if (_value.paymentCards() != null) {
        writer.name("paymentCards");
        this.paymentCardsAdapter.toJson(writer, _value.paymentCards());
      }
      if (_value.creditsAccounts() != null) {
        writer.name("creditsAccounts");
        this.creditsAccountsAdapter.toJson(writer, _value.creditsAccounts());
      }
      // The flag is always written. A false value therefore appears as false, and reading it back
      // gives the same result as an absent field.
      writer.name("hasInvoiceAccount");
      this.hasInvoiceAccountAdapter.toJson(writer, _value.hasInvoiceAccount());
      writer.endObject();
    }
  }
}
