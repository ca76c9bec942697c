/*
 * Immutable Amount base holding both fields, with value-based equals, hashCode and toString; the
 * constructor rejects a null currency.
 */
package dk.velrilia.projects.dmm.common.model;

import com.squareup.moshi.Json;

abstract class AmountEntity extends Amount {

  private final long value;
  private final String currency;

  AmountEntity(
      long value,
      String currency) {
    this.value = value;
    if (currency == null) {
      throw new NullPointerException("Null currency");
    }
    this.currency = currency;
  }

  @Override
  @Json(name = "value")
  public long value() {
    return value;
  }

  @Override
  @Json(name = "currency")
  public String currency() {
    return currency;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison accepts any Amount, not only this class, and goes through the accessors.
    if (o instanceof Amount) {
      Amount that = (Amount) o;
      return (this.value() == that.value())
           && (this.currency().equals(that.currency()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The compound assignment folds both halves of the long into the int: for value 5 the high
    // half is 0, so 5 is XORed in.
    h ^= (value() >>> 32) ^ value();
    h *= 1000003;
    h ^= currency().hashCode();
    return h;
  }

  @Override public String toString() {
    return "AmountEntity{"
         + "value=" + value() + ", "
         + "currency=" + currency()
        + "}";
  }

}
