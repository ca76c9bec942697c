/*
 * Holds a ticket's sixteen values in final fields and gives it value semantics: accessors return
 * the fields as stored, toString lists every field, and equals and hashCode cover all sixteen.
 * Seven object fields are required and checked against null in the constructor, while activeAt,
 * expiresAt, attributes and passengers may be null. A nested Builder collects values in nullable
 * fields, reports every unset required value at once in build, and then calls the AutoValue_Ticket
 * constructor.
 */
package com.velrilia.ticketing.data.entity.ticket;

import com.velrilia.ticketing.data.entity.Money;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The class is abstract, so instances come from a concrete subclass; build() creates an
 * AutoValue_Ticket.
 */
abstract class $$AutoValue_Ticket extends Ticket {

  private final long id;
  private final long accountRef;
  private final long orderRef;
  private final String provider;
  private final String productType;
  private final Date createdAt;
  private final Date activeAt;
  private final Date expiresAt;
  private final Money price;
  private final Money priceVat;
  private final long validityDuration;
  private final long sequenceNumber;
  private final Ticket.State state;
  private final String externalTicketId;
  private final HashMap<String, String> attributes;
  private final List<TicketPassenger> passengers;

  /**
   * Primitive fields need no check. Each required object is checked before it is assigned, so the
   * NullPointerException names only the first null in parameter order: with both provider and
   * state null, the message is Null provider.
   */
  $$AutoValue_Ticket(
      long id,
      long accountRef,
      long orderRef,
      String provider,
      String productType,
      Date createdAt,
      Date activeAt,
      Date expiresAt,
      Money price,
      Money priceVat,
      long validityDuration,
      long sequenceNumber,
      Ticket.State state,
      String externalTicketId,
      HashMap<String, String> attributes,
      List<TicketPassenger> passengers) {
    this.id = id;
    this.accountRef = accountRef;
    this.orderRef = orderRef;
    if (provider == null) {
      throw new NullPointerException("Null provider");
    }
    this.provider = provider;
    if (productType == null) {
      throw new NullPointerException("Null productType");
    }
    this.productType = productType;
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
    // activeAt and expiresAt may be null, and equals, hashCode and toString all handle that.
    this.activeAt = activeAt;
    this.expiresAt = expiresAt;
    if (price == null) {
      throw new NullPointerException("Null price");
    }
    this.price = price;
    if (priceVat == null) {
      throw new NullPointerException("Null priceVat");
    }
    this.priceVat = priceVat;
    this.validityDuration = validityDuration;
    this.sequenceNumber = sequenceNumber;
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
    if (externalTicketId == null) {
      throw new NullPointerException("Null externalTicketId");
    }
    this.externalTicketId = externalTicketId;
    // The map and list are stored by reference, not copied, so later changes by the caller show
    // through attributes() and passengers() and alter equals and hashCode.
    this.attributes = attributes;
    this.passengers = passengers;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public long accountRef() {
    return accountRef;
  }

  @Override
  public long orderRef() {
    return orderRef;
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
  public Date createdAt() {
    return createdAt;
  }

  @Override
  public Date activeAt() {
    return activeAt;
  }

  @Override
  public Date expiresAt() {
    return expiresAt;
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
  public long validityDuration() {
    return validityDuration;
  }

  @Override
  public long sequenceNumber() {
    return sequenceNumber;
  }

  @Override
  public Ticket.State state() {
    return state;
  }

  @Override
  public String externalTicketId() {
    return externalTicketId;
  }

  @Override
  public HashMap<String, String> attributes() {
    return attributes;
  }

  @Override
  public List<TicketPassenger> passengers() {
    return passengers;
  }

  @Override
  public String toString() {
    // Null fields print as the text null through string concatenation.
    return "Ticket{"
        + "id=" + id + ", "
        + "accountRef=" + accountRef + ", "
        + "orderRef=" + orderRef + ", "
        + "provider=" + provider + ", "
        + "productType=" + productType + ", "
        + "createdAt=" + createdAt + ", "
        + "activeAt=" + activeAt + ", "
        + "expiresAt=" + expiresAt + ", "
        + "price=" + price + ", "
        + "priceVat=" + priceVat + ", "
        + "validityDuration=" + validityDuration + ", "
        + "sequenceNumber=" + sequenceNumber + ", "
        + "state=" + state + ", "
        + "externalTicketId=" + externalTicketId + ", "
        + "attributes=" + attributes + ", "
        + "passengers=" + passengers
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Ticket through its accessors rather than its fields, so a different
    // Ticket subclass with the same values counts as equal.
    if (o instanceof Ticket) {
      Ticket that = (Ticket) o;
      // Required fields are dereferenced directly because the constructor guarantees they are
      // non-null. The four nullable ones match when both are null, and Dates compare by instant
      // through Date.equals, not by instance.
      return (this.id == that.id())
           && (this.accountRef == that.accountRef())
           && (this.orderRef == that.orderRef())
           && (this.provider.equals(that.provider()))
           && (this.productType.equals(that.productType()))
           && (this.createdAt.equals(that.createdAt()))
           && ((this.activeAt == null) ? (that.activeAt() == null) : this.activeAt.equals(that.activeAt()))
           && ((this.expiresAt == null) ? (that.expiresAt() == null) : this.expiresAt.equals(that.expiresAt()))
           && (this.price.equals(that.price()))
           && (this.priceVat.equals(that.priceVat()))
           && (this.validityDuration == that.validityDuration())
           && (this.sequenceNumber == that.sequenceNumber())
           && (this.state.equals(that.state()))
           && (this.externalTicketId.equals(that.externalTicketId()))
           && ((this.attributes == null) ? (that.attributes() == null) : this.attributes.equals(that.attributes()))
           && ((this.passengers == null) ? (that.passengers() == null) : this.passengers.equals(that.passengers()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
    // field's hash, with null fields adding 0. Because every field in equals is mixed here, equal
    // tickets always hash alike.
    int h = 1;
    h *= 1000003;
    // A long is folded by XORing its high half into its low half, and the compound assignment
    // keeps the low 32 bits. For id = 4294967299 (high 1, low 3) the contribution is 3 ^ 1 = 2;
    // for id = 5 it is 5.
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= (accountRef >>> 32) ^ accountRef;
    h *= 1000003;
    h ^= (orderRef >>> 32) ^ orderRef;
    h *= 1000003;
    h ^= provider.hashCode();
    h *= 1000003;
    h ^= productType.hashCode();
    h *= 1000003;
    h ^= createdAt.hashCode();
    h *= 1000003;
    h ^= (activeAt == null) ? 0 : activeAt.hashCode();
    h *= 1000003;
    h ^= (expiresAt == null) ? 0 : expiresAt.hashCode();
    h *= 1000003;
    h ^= price.hashCode();
    h *= 1000003;
    h ^= priceVat.hashCode();
    h *= 1000003;
    h ^= (validityDuration >>> 32) ^ validityDuration;
    h *= 1000003;
    h ^= (sequenceNumber >>> 32) ^ sequenceNumber;
    h *= 1000003;
    h ^= state.hashCode();
    h *= 1000003;
    h ^= externalTicketId.hashCode();
    h *= 1000003;
    h ^= (attributes == null) ? 0 : attributes.hashCode();
    h *= 1000003;
    h ^= (passengers == null) ? 0 : passengers.hashCode();
    return h;
  }

  /**
   * Numeric fields are boxed Long so that null can mean not yet set; a primitive long would
   * default to 0 and hide a forgotten setter.
   */
  static final class Builder extends Ticket.Builder {
    private Long id;
    private Long accountRef;
    private Long orderRef;
    private String provider;
    private String productType;
    private Date createdAt;
    private Date activeAt;
    private Date expiresAt;
    private Money price;
    private Money priceVat;
    private Long validityDuration;
    private Long sequenceNumber;
    private Ticket.State state;
    private String externalTicketId;
    private HashMap<String, String> attributes;
    private List<TicketPassenger> passengers;
    Builder() {
    }
    /**
     * Copies every value from an existing ticket, including nulls in the optional fields, so that
     * a changed copy can be built; the map and list are shared, not copied.
     */
    Builder(Ticket source) {
      this.id = source.id();
      this.accountRef = source.accountRef();
      this.orderRef = source.orderRef();
      this.provider = source.provider();
      this.productType = source.productType();
      this.createdAt = source.createdAt();
      this.activeAt = source.activeAt();
      this.expiresAt = source.expiresAt();
      this.price = source.price();
      this.priceVat = source.priceVat();
      this.validityDuration = source.validityDuration();
      this.sequenceNumber = source.sequenceNumber();
      this.state = source.state();
      this.externalTicketId = source.externalTicketId();
      this.attributes = source.attributes();
      this.passengers = source.passengers();
    }
    /**
     * Setters overwrite earlier values and do no null checks; required values are checked only in
     * build.
     */
    @Override
    public Ticket.Builder id(long id) {
      this.id = id;
      return this;
    }
    @Override
    public Ticket.Builder accountRef(long accountRef) {
      this.accountRef = accountRef;
      return this;
    }
    @Override
    public Ticket.Builder orderRef(long orderRef) {
      this.orderRef = orderRef;
      return this;
    }
    @Override
    public Ticket.Builder provider(String provider) {
      this.provider = provider;
      return this;
    }
    @Override
    public Ticket.Builder productType(String productType) {
      this.productType = productType;
      return this;
    }
    @Override
    public Ticket.Builder createdAt(Date createdAt) {
      this.createdAt = createdAt;
      return this;
    }
    @Override
    public Ticket.Builder activeAt(Date activeAt) {
      this.activeAt = activeAt;
      return this;
    }
    @Override
    public Ticket.Builder expiresAt(Date expiresAt) {
      this.expiresAt = expiresAt;
      return this;
    }
    @Override
    public Ticket.Builder price(Money price) {
      this.price = price;
      return this;
    }
    @Override
    public Ticket.Builder priceVat(Money priceVat) {
      this.priceVat = priceVat;
      return this;
    }
    @Override
    public Ticket.Builder validityDuration(long validityDuration) {
      this.validityDuration = validityDuration;
      return this;
    }
    @Override
    public Ticket.Builder sequenceNumber(long sequenceNumber) {
      this.sequenceNumber = sequenceNumber;
      return this;
    }
    @Override
    public Ticket.Builder state(Ticket.State state) {
      this.state = state;
      return this;
    }
    @Override
    public Ticket.Builder externalTicketId(String externalTicketId) {
      this.externalTicketId = externalTicketId;
      return this;
    }
    @Override
    public Ticket.Builder attributes(HashMap<String, String> attributes) {
      this.attributes = attributes;
      return this;
    }
    @Override
    public Ticket.Builder passengers(List<TicketPassenger> passengers) {
      this.passengers = passengers;
      return this;
    }
    @Override
    public Ticket build() {
      // Builds a space-prefixed list of every unset required name, so one exception names them
      // all. For example, with id and state unset the message is Missing required properties: id
      // state.
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (accountRef == null) {
        missing += " accountRef";
      }
      if (orderRef == null) {
        missing += " orderRef";
      }
      // A required object set to null through its setter is reported here too, since an explicit
      // null and an unset value look the same.
      if (provider == null) {
        missing += " provider";
      }
      if (productType == null) {
        missing += " productType";
      }
      if (createdAt == null) {
        missing += " createdAt";
      }
      if (price == null) {
        missing += " price";
      }
      if (priceVat == null) {
        missing += " priceVat";
      }
      if (validityDuration == null) {
        missing += " validityDuration";
      }
      if (sequenceNumber == null) {
        missing += " sequenceNumber";
      }
      if (state == null) {
        missing += " state";
      }
      if (externalTicketId == null) {
        missing += " externalTicketId";
      }
      // activeAt, expiresAt, attributes and passengers are not checked, so they may be left unset
      // and reach the ticket as null.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed numbers are unboxed here; the checks above guarantee none is null, so unboxing
      // cannot throw.
      return new AutoValue_Ticket(
          this.id,
          this.accountRef,
          this.orderRef,
          this.provider,
          this.productType,
          this.createdAt,
          this.activeAt,
          this.expiresAt,
          this.price,
          this.priceVat,
          this.validityDuration,
          this.sequenceNumber,
          this.state,
          this.externalTicketId,
          this.attributes,
          this.passengers);
    }
  }

}
