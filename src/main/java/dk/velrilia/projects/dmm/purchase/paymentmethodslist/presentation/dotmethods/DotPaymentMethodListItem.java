/*
 * Pairs a payment method with a flag saying whether it can pay for the product being bought, as a
 * Parcelable list entry built through create.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods;

import android.os.Parcelable;

public abstract class DotPaymentMethodListItem implements Parcelable {

  public static DotPaymentMethodListItem create(DotPaymentMethod dotPaymentMethod,
      boolean canBeUsedToPurchaseProduct) {
    return new ParcelableDotPaymentMethodListItem(dotPaymentMethod, canBeUsedToPurchaseProduct);
  }

  public abstract DotPaymentMethod getDotPaymentMethod();

  public abstract boolean isCanBeUsedToPurchaseProduct();

}
