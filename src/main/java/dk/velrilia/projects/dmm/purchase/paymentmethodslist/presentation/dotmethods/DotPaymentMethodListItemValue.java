/*
 * Holds the two list-item values with value semantics: equals, hashCode and toString are all
 * derived from the payment method and the flag.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods;

abstract class DotPaymentMethodListItemValue extends DotPaymentMethodListItem {

  private final DotPaymentMethod dotPaymentMethod;
  private final boolean canBeUsedToPurchaseProduct;

  DotPaymentMethodListItemValue(DotPaymentMethod dotPaymentMethod,
      boolean canBeUsedToPurchaseProduct) {
    // The method is mandatory because equals, hashCode and toString dereference or print it
    // without a null check.
    if (dotPaymentMethod == null) {
      throw new NullPointerException("Null dotPaymentMethod");
    }
    this.dotPaymentMethod = dotPaymentMethod;
    this.canBeUsedToPurchaseProduct = canBeUsedToPurchaseProduct;
  }

  @Override
  public DotPaymentMethod getDotPaymentMethod() {
    return dotPaymentMethod;
  }

  @Override
  public boolean isCanBeUsedToPurchaseProduct() {
    return canBeUsedToPurchaseProduct;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DotPaymentMethodListItem and compares through its getters, so an instance of
    // another subclass with an equal method and the same flag counts as equal.
    if (o instanceof DotPaymentMethodListItem) {
      DotPaymentMethodListItem that = (DotPaymentMethodListItem) o;
      return (this.dotPaymentMethod.equals(that.getDotPaymentMethod()))
           && (this.canBeUsedToPurchaseProduct == that.isCanBeUsedToPurchaseProduct());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field by multiplying by 1000003 and xoring it in, giving (1000003 ^ methodHash) *
    // 1000003 ^ flagValue in int arithmetic. The flag contributes 1231 for true and 1237 for
    // false, the same values Boolean.hashCode uses.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= dotPaymentMethod.hashCode();
    h$ *= 1000003;
    h$ ^= canBeUsedToPurchaseProduct ? 1231 : 1237;
    return h$;
  }

  @Override
  public String toString() {
    return "DotPaymentMethodListItem{"
        + "dotPaymentMethod=" + dotPaymentMethod + ", "
        + "canBeUsedToPurchaseProduct=" + canBeUsedToPurchaseProduct
        + "}";
  }

}
