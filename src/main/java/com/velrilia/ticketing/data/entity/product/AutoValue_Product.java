/*
 * Holds a product record in eleven final fields, plus a builder that enforces which of them are
 * required. The builder collects values through chained setters, and build() rejects it when any
 * of id, name, provider, productType, passengerType, price or priceVat is unset. As a result,
 * every instance has those seven non-null. equals and hashCode rely on that rule: they call
 * methods on the required values directly and treat only validityDuration, attributes, periods and
 * state as nullable.
 */
package com.velrilia.ticketing.data.entity.product;

import com.velrilia.ticketing.data.entity.Money;

import java.util.HashMap;
import java.util.List;

final class AutoValue_Product extends Product {

  private final long id;
  private final String name;
  private final String provider;
  private final String productType;
  private final String passengerType;
  private final String validityDuration;
  /**
   * The map and the periods list are stored as given, without a copy. Changes made through the
   * caller's reference therefore show up in this object and in what the accessors return.
   */
  private final HashMap<String, String> attributes;
  private final Money price;
  private final Money priceVat;
  private final List<ProductPeriod> periods;
  private final String state;

  /**
   * The constructor is private, so instances come only from Builder.build(), which has already
   * checked the seven required values.
   */
  private AutoValue_Product(
      long id,
      String name,
      String provider,
      String productType,
      String passengerType,
      String validityDuration,
      HashMap<String, String> attributes,
      Money price,
      Money priceVat,
      List<ProductPeriod> periods,
      String state) {
    this.id = id;
    this.name = name;
    this.provider = provider;
    this.productType = productType;
    this.passengerType = passengerType;
    this.validityDuration = validityDuration;
    this.attributes = attributes;
    this.price = price;
    this.priceVat = priceVat;
    this.periods = periods;
    this.state = state;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String provider() {
    return provider;
  }

  @Override
  public String productType() {
    return productType;
  }

  @Override
  public String passengerType() {
    return passengerType;
  }

  @Override
  public String validityDuration() {
    return validityDuration;
  }

  @Override
  public HashMap<String, String> attributes() {
    return attributes;
  }

  @Override
  public Money price() {
    return price;
  }

  @Override
  public Money priceVat() {
    return priceVat;
  }

  @Override
  public List<ProductPeriod> periods() {
    return periods;
  }

  @Override
  public String state() {
    return state;
  }

  /**
   * Null optional values appear as the text null through string concatenation.
   */
  @Override
  public String toString() {
    return "Product{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "provider=" + provider + ", "
        + "productType=" + productType + ", "
        + "passengerType=" + passengerType + ", "
        + "validityDuration=" + validityDuration + ", "
        + "attributes=" + attributes + ", "
        + "price=" + price + ", "
        + "priceVat=" + priceVat + ", "
        + "periods=" + periods + ", "
        + "state=" + state
        + "}";
  }

  /**
   * Compares against any Product, not only this class, by way of the other object's accessors.
   * Required properties are compared with equals directly, while the optional ones count two nulls
   * as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Product) {
      Product that = (Product) o;
      return this.id == that.id()
          && this.name.equals(that.name())
          && this.provider.equals(that.provider())
          && this.productType.equals(that.productType())
          && this.passengerType.equals(that.passengerType())
          && (this.validityDuration == null ? that.validityDuration() == null : this.validityDuration.equals(that.validityDuration()))
          && (this.attributes == null ? that.attributes() == null : this.attributes.equals(that.attributes()))
          && this.price.equals(that.price())
          && this.priceVat.equals(that.priceVat())
          && (this.periods == null ? that.periods() == null : this.periods.equals(that.periods()))
          && (this.state == null ? that.state() == null : this.state.equals(that.state()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and XORs in
    // that property's hash. Equal Products therefore get equal hashes, and swapping two values
    // usually changes the result.
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into 32 bits. For id 2^32, (id >>> 32) is 1, XOR with id gives 2^32 + 1,
    // and the int cast keeps the low 32 bits, giving 1.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= provider.hashCode();
    h *= 1000003;
    h ^= productType.hashCode();
    h *= 1000003;
    h ^= passengerType.hashCode();
    h *= 1000003;
    // Optional properties contribute 0 when null, which matches equals treating two nulls as
    // equal.
    h ^= (validityDuration == null) ? 0 : validityDuration.hashCode();
    h *= 1000003;
    h ^= (attributes == null) ? 0 : attributes.hashCode();
    h *= 1000003;
    h ^= price.hashCode();
    h *= 1000003;
    h ^= priceVat.hashCode();
    h *= 1000003;
    h ^= (periods == null) ? 0 : periods.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : state.hashCode();
    return h;
  }

  static final class Builder extends Product.Builder {
    /**
     * The id is boxed so that null can mean never set, even though the built Product stores it as
     * a primitive long.
     */
    private Long id;
    private String name;
    private String provider;
    private String productType;
    private String passengerType;
    private String validityDuration;
    private HashMap<String, String> attributes;
    private Money price;
    private Money priceVat;
    private List<ProductPeriod> periods;
    private String state;
    Builder() {
    }
    /**
     * Starts from an existing Product so that a copy can be built with some values changed. The
     * map and list references are shared with the source rather than copied.
     */
    Builder(Product source) {
      id = source.id();
      name = source.name();
      provider = source.provider();
      productType = source.productType();
      passengerType = source.passengerType();
      validityDuration = source.validityDuration();
      attributes = source.attributes();
      price = source.price();
      priceVat = source.priceVat();
      periods = source.periods();
      state = source.state();
    }
    @Override
    public Product.Builder id(long id) {
      this.id = id;
      return this;
    }
    @Override
    public Product.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public Product.Builder provider(String provider) {
      this.provider = provider;
      return this;
    }
    @Override
    public Product.Builder productType(String productType) {
      this.productType = productType;
      return this;
    }
    @Override
    public Product.Builder passengerType(String passengerType) {
      this.passengerType = passengerType;
      return this;
    }
    @Override
    public Product.Builder validityDuration(String validityDuration) {
      this.validityDuration = validityDuration;
      return this;
    }
    @Override
    public Product.Builder attributes(HashMap<String, String> attributes) {
      this.attributes = attributes;
      return this;
    }
    @Override
    public Product.Builder price(Money price) {
      this.price = price;
      return this;
    }
    @Override
    public Product.Builder priceVat(Money priceVat) {
      this.priceVat = priceVat;
      return this;
    }
    @Override
    public Product.Builder periods(List<ProductPeriod> periods) {
      this.periods = periods;
      return this;
    }
    @Override
    public Product.Builder state(String state) {
      this.state = state;
      return this;
    }
    @Override
    public Product build() {
      // Names of unset required properties are appended in a fixed order. A builder missing id and
      // price fails with "Missing required properties: id price".
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (name == null) {
        missing += " name";
      }
      if (provider == null) {
        missing += " provider";
      }
      if (productType == null) {
        missing += " productType";
      }
      if (passengerType == null) {
        missing += " passengerType";
      }
      if (price == null) {
        missing += " price";
      }
      if (priceVat == null) {
        missing += " priceVat";
      }
      // All missing names are reported in one exception instead of failing on the first.
      // validityDuration, attributes, periods and state may stay null.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // id is unboxed here, and the check above has already ruled out null.
      return new AutoValue_Product(
          id,
          name,
          provider,
          productType,
          passengerType,
          validityDuration,
          attributes,
          price,
          priceVat,
          periods,
          state);
    }
  }

}
