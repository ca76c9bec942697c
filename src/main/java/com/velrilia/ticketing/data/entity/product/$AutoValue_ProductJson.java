/*
 * Value holder and builder behind ProductJson, a product as read from JSON. Id, name, provider,
 * product type, passenger type and price are required; validity duration, attributes, periods and
 * state may be null. Builder collects properties one at a time, or copies them all from an
 * existing ProductJson. Builder.build reports every missing required property before calling the
 * AutoValue_ProductJson constructor, which leads to the constructor here.
 */
package com.velrilia.ticketing.data.entity.product;

import java.util.HashMap;
import java.util.List;

abstract class $AutoValue_ProductJson extends ProductJson {

  private final long id;
  private final String name;
  private final String provider;
  private final String productType;
  private final String passengerType;
  private final String validityDuration;
  private final HashMap<String, String> attributes;
  private final Price price;
  private final List<ProductPeriod> periods;
  private final String state;

  $AutoValue_ProductJson(
      long id,
      String name,
      String provider,
      String productType,
      String passengerType,
      String validityDuration,
      HashMap<String, String> attributes,
      Price price,
      List<ProductPeriod> periods,
      String state) {
    // id is a primitive, so it needs no null check here; Builder.build checks its presence
    // instead, where it is held as a boxed Long.
    this.id = id;
    // Required properties are checked in declaration order, so with name and price both null only
    // "Null name" is thrown.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (provider == null) {
      throw new NullPointerException("Null provider");
    }
    this.provider = provider;
    if (productType == null) {
      throw new NullPointerException("Null productType");
    }
    this.productType = productType;
    if (passengerType == null) {
      throw new NullPointerException("Null passengerType");
    }
    this.passengerType = passengerType;
    // The nullable properties are stored by reference, the attributes map and periods list
    // included, with no copy. Changes made later to the caller's map or list therefore show
    // through this object.
    this.validityDuration = validityDuration;
    this.attributes = attributes;
    if (price == null) {
      throw new NullPointerException("Null price");
    }
    this.price = price;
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
  public Price price() {
    return price;
  }

  @Override
  public List<ProductPeriod> periods() {
    return periods;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  public String toString() {
    return "ProductJson{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "provider=" + provider + ", "
        + "productType=" + productType + ", "
        + "passengerType=" + passengerType + ", "
        + "validityDuration=" + validityDuration + ", "
        + "attributes=" + attributes + ", "
        + "price=" + price + ", "
        + "periods=" + periods + ", "
        + "state=" + state
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductJson) {
      ProductJson that = (ProductJson) o;
      // Required properties are compared with equals directly. Each nullable one matches when both
      // sides are null or when equals holds.
      return (this.id == that.id())
          && (this.name.equals(that.name()))
          && (this.provider.equals(that.provider()))
          && (this.productType.equals(that.productType()))
          && (this.passengerType.equals(that.passengerType()))
          && ((this.validityDuration == null) ? (that.validityDuration() == null) : this.validityDuration.equals(that.validityDuration()))
          && ((this.attributes == null) ? (that.attributes() == null) : this.attributes.equals(that.attributes()))
          && (this.price.equals(that.price()))
          && ((this.periods == null) ? (that.periods() == null) : this.periods.equals(that.periods()))
          && ((this.state == null) ? (that.state() == null) : this.state.equals(that.state()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // All ten properties are folded in, each by a multiply-then-XOR step. A null property adds 0,
    // and the long id is first folded to an int as its high 32 bits XOR its low 32 bits.
    int h = 1;
    h *= 1000003;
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
    h ^= (validityDuration == null) ? 0 : validityDuration.hashCode();
    h *= 1000003;
    h ^= (attributes == null) ? 0 : attributes.hashCode();
    h *= 1000003;
    h ^= price.hashCode();
    h *= 1000003;
    h ^= (periods == null) ? 0 : periods.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : state.hashCode();
    return h;
  }

  /**
   * Mutable builder. Setters store values without any check and return this for chaining, and
   * setting a property again overwrites it before build.
   */
  static final class Builder extends ProductJson.Builder {
    /**
     * Boxed, so an id that was never set stays null and build can tell it apart from an id of 0.
     */
    private Long id;
    private String name;
    private String provider;
    private String productType;
    private String passengerType;
    private String validityDuration;
    private HashMap<String, String> attributes;
    private Price price;
    private List<ProductPeriod> periods;
    private String state;
    Builder() {
    }
    /**
     * Copies every property of source, so calling build on an unchanged copy yields an object
     * equal to source.
     */
    Builder(ProductJson source) {
      this.id = source.id();
      this.name = source.name();
      this.provider = source.provider();
      this.productType = source.productType();
      this.passengerType = source.passengerType();
      this.validityDuration = source.validityDuration();
      this.attributes = source.attributes();
      this.price = source.price();
      this.periods = source.periods();
      this.state = source.state();
    }
    @Override
    public ProductJson.Builder id(long id) {
      // The long is autoboxed into the Long field, which marks id as set even when the value is 0.
      this.id = id;
      return this;
    }
    @Override
    public ProductJson.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public ProductJson.Builder provider(String provider) {
      this.provider = provider;
      return this;
    }
    @Override
    public ProductJson.Builder productType(String productType) {
      this.productType = productType;
      return this;
    }
    @Override
    public ProductJson.Builder passengerType(String passengerType) {
      this.passengerType = passengerType;
      return this;
    }
    @Override
    public ProductJson.Builder validityDuration(String validityDuration) {
      this.validityDuration = validityDuration;
      return this;
    }
    @Override
    public ProductJson.Builder attributes(HashMap<String, String> attributes) {
      this.attributes = attributes;
      return this;
    }
    @Override
    public ProductJson.Builder price(Price price) {
      this.price = price;
      return this;
    }
    @Override
    public ProductJson.Builder periods(List<ProductPeriod> periods) {
      this.periods = periods;
      return this;
    }
    @Override
    public ProductJson.Builder state(String state) {
      this.state = state;
      return this;
    }
    @Override
    public ProductJson build() {
      // Names of unset required properties are appended, each with a leading space. With id and
      // price unset, the message is "Missing required properties: id price". Nullable properties
      // are not checked here.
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
      // Every missing name is reported in one exception rather than stopping at the first, and
      // nothing is built while any is missing.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.id cannot be null at this point, so unboxing it to long cannot throw.
      return new AutoValue_ProductJson(
          this.id,
          this.name,
          this.provider,
          this.productType,
          this.passengerType,
          this.validityDuration,
          this.attributes,
          this.price,
          this.periods,
          this.state);
    }
  }

}
