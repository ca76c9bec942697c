/*
 * Holds a payment card's five properties as final fields and gives Card value semantics. Two Card
 * objects are equal when every property matches, and hashCode mixes the same properties so that
 * equal cards hash alike. The constructor rejects a null integratorAlias or scheme. alias and
 * attributes may be null and are compared and hashed with null checks.
 */
package com.velrilia.ticketing.data.entity.payment;

import java.util.HashMap;

abstract class $$AutoValue_Card extends Card {

  private final long id;
  private final String alias;
  private final String integratorAlias;
  private final Scheme scheme;
  private final HashMap<String, String> attributes;

  $$AutoValue_Card(
      long id,
      String alias,
      String integratorAlias,
      Scheme scheme,
      HashMap<String, String> attributes) {
    this.id = id;
    this.alias = alias;
    // These checks run at construction, so equals, hashCode and toString can dereference
    // integratorAlias and scheme without guards.
    if (integratorAlias == null) {
      throw new NullPointerException("Null integratorAlias");
    }
    this.integratorAlias = integratorAlias;
    if (scheme == null) {
      throw new NullPointerException("Null scheme");
    }
    this.scheme = scheme;
    this.attributes = attributes;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String alias() {
    return alias;
  }

  @Override
  public String integratorAlias() {
    return integratorAlias;
  }

  @Override
  public Scheme scheme() {
    return scheme;
  }

  @Override
  public HashMap<String, String> attributes() {
    return attributes;
  }

  @Override
  public String toString() {
    return "Card{"
        + "id=" + id
        + ", alias=" + alias
        + ", integratorAlias=" + integratorAlias
        + ", scheme=" + scheme
        + ", attributes=" + attributes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Card through its accessors rather than its fields, so a different Card
    // implementation holding the same values also counts as equal.
    if (o instanceof Card) {
      Card that = (Card) o;
      return (this.id == that.id())
          && ((this.alias == null) ? (that.alias() == null) : this.alias.equals(that.alias()))
          && (this.integratorAlias.equals(that.integratorAlias()))
          && (this.scheme.equals(that.scheme()))
          && ((this.attributes == null) ? (that.attributes() == null) : this.attributes.equals(that.attributes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field, so field order affects the
    // result. The long id is folded to an int by XORing its high and low halves, and a null field
    // contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (alias == null) ? 0 : alias.hashCode();
    h *= 1000003;
    h ^= integratorAlias.hashCode();
    h *= 1000003;
    h ^= scheme.hashCode();
    h *= 1000003;
    h ^= (attributes == null) ? 0 : attributes.hashCode();
    return h;
  }

}
