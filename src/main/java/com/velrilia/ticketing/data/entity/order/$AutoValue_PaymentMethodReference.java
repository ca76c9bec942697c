/*
 * Holds an array of long references and a Type, rejecting null for either in the constructor.
 * Instances are compared by the contents of the array rather than by its identity.
 */
package com.velrilia.ticketing.data.entity.order;

import java.util.Arrays;

abstract class $AutoValue_PaymentMethodReference extends PaymentMethodReference {

  /**
   * The array is stored and returned as given, not copied, so equals and hashCode reflect whatever
   * it holds at the time of the call.
   */
  private final long[] references;
  private final PaymentMethodReference.Type type;

  $AutoValue_PaymentMethodReference(
      long[] references,
      PaymentMethodReference.Type type) {
    if (references == null) {
      throw new NullPointerException("Null references");
    }
    this.references = references;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @Override
  public long[] references() {
    return references;
  }

  @Override
  public Type type() {
    return type;
  }

  @Override
  public String toString() {
    return "PaymentMethodReference{"
        + "references=" + Arrays.toString(references) + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentMethodReference) {
      PaymentMethodReference that = (PaymentMethodReference) o;
      // Arrays.equals compares element by element; the field is read directly when the other
      // object is of this class, and through the accessor otherwise.
      return (Arrays.equals(this.references,
            (that instanceof $AutoValue_PaymentMethodReference) ? (($AutoValue_PaymentMethodReference) that).references : that.references()))
           && (this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= Arrays.hashCode(this.references);
    h *= 1000003;
    h ^= this.type.hashCode();
    return h;
  }

}
