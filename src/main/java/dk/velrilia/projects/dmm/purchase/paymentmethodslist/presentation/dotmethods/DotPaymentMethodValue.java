/*
 * Stores the eight payment-method values and gives them value semantics. name and type are
 * mandatory and checked in the constructor. description and dibsCardScheme may be null, which
 * equals, hashCode and toString each handle explicitly. equals accepts any DotPaymentMethod and
 * compares through getters, so another subclass holding the same values compares equal.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods;

import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;

abstract class DotPaymentMethodValue extends DotPaymentMethod {

  private final long id;
  private final String name;
  private final String description;
  private final long amount;
  private final DibsCardScheme dibsCardScheme;
  private final PaymentMethodReference.Type type;
  private final int resourceId;
  private final boolean defaultMethod;

  DotPaymentMethodValue(long id, String name, String description, long amount,
      DibsCardScheme dibsCardScheme, PaymentMethodReference.Type type, int resourceId,
      boolean defaultMethod) {
    this.id = id;
    // A null name throws here, which lets equals and hashCode call name's methods without a guard.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.description = description;
    this.amount = amount;
    this.dibsCardScheme = dibsCardScheme;
    // type gets the same check; description and dibsCardScheme pass through unchecked and may stay
    // null.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.resourceId = resourceId;
    this.defaultMethod = defaultMethod;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public long getAmount() {
    return amount;
  }

  @Override
  public DibsCardScheme getDibsCardScheme() {
    return dibsCardScheme;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DotPaymentMethod) {
      DotPaymentMethod that = (DotPaymentMethod) o;
      // Compares fields in declaration order and short-circuits to false on the first mismatch.
      // The nullable fields count as equal when both sides are null.
      return (this.id == that.getId())
           && (this.name.equals(that.getName()))
           && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
           && (this.amount == that.getAmount())
           && ((this.dibsCardScheme == null) ? (that.getDibsCardScheme() == null) : this.dibsCardScheme.equals(that.getDibsCardScheme()))
           && (this.type.equals(that.getType()))
           && (this.resourceId == that.getResourceId())
           && (this.defaultMethod == that.isDefaultMethod());
    }
    return false;
  }

  @Override
  public PaymentMethodReference.Type getType() {
    return type;
  }

  @Override
  public int getResourceId() {
    return resourceId;
  }

  @Override
  public boolean isDefaultMethod() {
    return defaultMethod;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-xor fold as the list item, with a null description or
    // card scheme contributing 0.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the high 32 bits onto the low ones; the compound int assignment then keeps only the
    // low 32 bits, matching Long.hashCode. For id 0x100000001, 1 ^ 0x100000001 is 0x100000000,
    // whose low 32 bits are 0.
    h$ ^= (id >>> 32) ^ id;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (amount >>> 32) ^ amount;
    h$ *= 1000003;
    h$ ^= (dibsCardScheme == null) ? 0 : dibsCardScheme.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= resourceId;
    h$ *= 1000003;
    h$ ^= defaultMethod ? 1231 : 1237;
    return h$;
  }

  @Override
  public String toString() {
    return "DotPaymentMethod{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "amount=" + amount + ", "
        + "dibsCardScheme=" + dibsCardScheme + ", "
        + "type=" + type + ", "
        + "resourceId=" + resourceId + ", "
        + "defaultMethod=" + defaultMethod
        + "}";
  }

}
