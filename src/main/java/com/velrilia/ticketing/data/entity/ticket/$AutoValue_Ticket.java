/*
 * Makes changed copies of a ticket without altering the receiver: each with-method builds a new
 * AutoValue_Ticket from the receiver's own accessor values, except for the one field it replaces.
 * The constructor passes every value unchanged to $$AutoValue_Ticket, and the copy methods read
 * the current values through the inherited accessors. AutoValue_Ticket adds parcel support on top
 * of this layer. Every argument is positional, so the order inside each copy method must match the
 * constructor's order exactly.
 */
package com.velrilia.ticketing.data.entity.ticket;

import com.velrilia.ticketing.data.entity.Money;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Abstract, so instances come from subclasses, while each copy method always produces an
 * AutoValue_Ticket.
 */
abstract class $AutoValue_Ticket extends $$AutoValue_Ticket {

  /**
   * Takes all sixteen ticket values in one fixed order, the same order used by AutoValue_Ticket.
   * Five of them are long (id, accountRef, orderRef, validityDuration, sequenceNumber), so
   * swapping two of those compiles without error but stores the wrong data.
   */
  $AutoValue_Ticket(
      final long id,
      final long accountRef,
      final long orderRef,
      final String provider,
      final String productType,
      final Date createdAt,
      final Date activeAt,
      final Date expiresAt,
      final Money price,
      final Money priceVat,
      final long validityDuration,
      final long sequenceNumber,
      final Ticket.State state,
      final String externalTicketId,
      final HashMap<String, String> attributes,
      final List<TicketPassenger> passengers) {
    // No checks are made at this level; every value is handed on in the same order it arrived.
    super(
        id,
        accountRef,
        orderRef,
        provider,
        productType,
        createdAt,
        activeAt,
        expiresAt,
        price,
        priceVat,
        validityDuration,
        sequenceNumber,
        state,
        externalTicketId,
        attributes,
        passengers);
  }

  /**
   * Returns a copy in which only accountRef differs; for example, on a ticket with accountRef 7,
   * withAccountRef(9) yields a new ticket with accountRef 9, while the original still reports 7.
   */
  @Override
  public final Ticket withAccountRef(long accountRef) {
    return new AutoValue_Ticket(
        this.id(),
        accountRef,
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only activeAt. The value may be null, which AutoValue_Ticket's parcel code allows for
   * by writing a null marker for this field.
   */
  @Override
  public final Ticket withActiveAt(Date activeAt) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        activeAt,
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only attributes; the given map reference is passed through with no copy made here,
   * and passengers, like every other field, is carried over from the receiver.
   */
  @Override
  public final Ticket withAttributes(HashMap<String, String> attributes) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        attributes,
        this.passengers());
  }

  /**
   * Replaces only createdAt, leaving activeAt and expiresAt as they were, so this method does not
   * recheck any ordering between the three dates.
   */
  @Override
  public final Ticket withCreatedAt(Date createdAt) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        createdAt,
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only expiresAt; validityDuration is carried over untouched, so this method does not
   * keep the two consistent with each other.
   */
  @Override
  public final Ticket withExpiresAt(Date expiresAt) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        expiresAt,
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only externalTicketId; id, accountRef and orderRef are kept.
   */
  @Override
  public final Ticket withExternalTicketId(String externalTicketId) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        externalTicketId,
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only id, so a caller that gives a ticket a new id gets every other value, including
   * state and passengers, unchanged.
   */
  @Override
  public final Ticket withId(long id) {
    return new AutoValue_Ticket(
        id,
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only orderRef, the third argument, between accountRef and provider.
   */
  @Override
  public final Ticket withOrderRef(long orderRef) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        orderRef,
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only passengers, the last argument; the receiver's attributes reference is passed
   * along as it is.
   */
  @Override
  public final Ticket withPassengers(List<TicketPassenger> passengers) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        passengers);
  }

  /**
   * Replaces only price; priceVat is carried over, so changing one Money value does not recompute
   * the other.
   */
  @Override
  public final Ticket withPrice(Money price) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        price,
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only priceVat, the argument directly after price.
   */
  @Override
  public final Ticket withPriceVat(Money priceVat) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        priceVat,
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only productType, the fifth argument, after provider.
   */
  @Override
  public final Ticket withProductType(String productType) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        productType,
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only provider, the fourth argument.
   */
  @Override
  public final Ticket withProvider(String provider) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        provider,
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only sequenceNumber, the twelfth argument, right after validityDuration; both are
   * long, so keeping their order here matters.
   */
  @Override
  public final Ticket withSequenceNumber(long sequenceNumber) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        sequenceNumber,
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only state: the new ticket carries the given state, while the receiver keeps its old
   * one.
   */
  @Override
  public final Ticket withState(Ticket.State state) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        this.validityDuration(),
        this.sequenceNumber(),
        state,
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }

  /**
   * Replaces only validityDuration; activeAt and expiresAt are not adjusted to match it.
   */
  @Override
  public final Ticket withValidityDuration(long validityDuration) {
    return new AutoValue_Ticket(
        this.id(),
        this.accountRef(),
        this.orderRef(),
        this.provider(),
        this.productType(),
        this.createdAt(),
        this.activeAt(),
        this.expiresAt(),
        this.price(),
        this.priceVat(),
        validityDuration,
        this.sequenceNumber(),
        this.state(),
        this.externalTicketId(),
        this.attributes(),
        this.passengers());
  }
}
