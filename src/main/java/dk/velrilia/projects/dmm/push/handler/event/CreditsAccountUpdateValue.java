/*
 * Immutable value behind CreditsAccountUpdate with field-based equals, hashCode and toString; the
 * type must be non-null.
 */
package dk.velrilia.projects.dmm.push.handler.event;

final class CreditsAccountUpdateValue extends CreditsAccountUpdate {

  private final long id;

  private final CreditsAccountUpdateType type;

  CreditsAccountUpdateValue(long id, CreditsAccountUpdateType type) {
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @Override public long id() {
    return this.id;
  }

  @Override public CreditsAccountUpdateType type() {
    return this.type;
  }

  @Override public String toString() {
    return "CreditsAccountUpdate{"
         + "id=" + id
         + ", type=" + type
         + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors, so any CreditsAccountUpdate with the same id and type is
    // equal.
    if (o instanceof CreditsAccountUpdate) {
      CreditsAccountUpdate that = (CreditsAccountUpdate) o;
      return (this.id == that.id())
           && (this.type.equals(that.type()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The long id is folded by XORing its high and low halves; ^= narrows the result to int,
    // keeping the low 32 bits.
    h ^= (this.id >>> 32) ^ this.id;
    h *= 1000003;
    h ^= this.type.hashCode();
    return h;
  }

}
