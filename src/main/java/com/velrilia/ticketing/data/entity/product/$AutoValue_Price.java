/*
 * Value holder behind Price: a price, a VAT amount and a required currency, equal and hashed by
 * all three.
 */
package com.velrilia.ticketing.data.entity.product;

abstract class $AutoValue_Price extends Price {

  private final long price;
  private final long priceVat;
  private final String currency;

  $AutoValue_Price(
      long price,
      long priceVat,
      String currency) {
    // The two long amounts are stored without any check; only currency is refused when null.
    this.price = price;
    this.priceVat = priceVat;
    if (currency == null) {
      throw new NullPointerException("Null currency");
    }
    this.currency = currency;
  }

  @Override
  public long price() {
    return price;
  }

  @Override
  public long priceVat() {
    return priceVat;
  }

  @Override
  public String currency() {
    return currency;
  }

  @Override
  public String toString() {
    return "Price{"
        + "price=" + price + ", "
        + "priceVat=" + priceVat + ", "
        + "currency=" + currency
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Price) {
      Price that = (Price) o;
      return (this.price == that.price())
          && (this.priceVat == that.priceVat())
          && (this.currency.equals(that.currency()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: price 250, priceVat 50 and currency c give ((1000003 ^ 250) * 1000003 ^ 50) *
    // 1000003 ^ c.hashCode(), computed in int arithmetic that wraps on overflow.
    int h = 1;
    h *= 1000003;
    h ^= (int) ((price >>> 32) ^ price);
    h *= 1000003;
    h ^= (int) ((priceVat >>> 32) ^ priceVat);
    h *= 1000003;
    h ^= currency.hashCode();
    return h;
  }

}
