/*
 * Holds the amount and currency behind Money and gives it value-based equality, hashing and
 * toString. Currency must not be null and amount may be any long.
 */
package com.velrilia.ticketing.data.entity;

abstract class $$AutoValue_Money extends Money {

  private final long amount;

  private final String currency;

  $$AutoValue_Money(
      long amount,
      String currency) {
    this.amount = amount;
    // A null currency is rejected here, which lets equals and hashCode dereference it freely.
    if (currency == null) {
      throw new NullPointerException("Null currency");
    }
    this.currency = currency;
  }

  @Override
  public long amount() {
    return amount;
  }

  @Override
  public String currency() {
    return currency;
  }

  @Override
  public String toString() {
    return "Money{"
        + "amount=" + amount + ", "
        + "currency=" + currency
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Money) {
      Money that = (Money) o;
      return this.amount == that.amount()
          && this.currency.equals(that.currency());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The long is folded into the int hash: high and low halves are XORed and the compound
    // assignment keeps the low 32 bits. For example, amount 1L << 32 gives 1 ^ (1L << 32), which
    // contributes 1.
    h ^= (amount >>> 32) ^ amount;
    h *= 1000003;
    h ^= this.currency.hashCode();
    return h;
  }

}
