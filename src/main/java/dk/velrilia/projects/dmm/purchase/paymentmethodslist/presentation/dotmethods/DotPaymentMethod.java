/*
 * Describes one stored payment method so it can be shown and passed between Android components as
 * a Parcelable. It is built through create and decides, per product, whether the method may be
 * used.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods;

import android.os.Parcelable;

import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;

import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;

/**
 * A parcelable representation of ticketing {@link com.velrilia.ticketing.data.entity.order.PaymentMethodReference}.
 */
public abstract class DotPaymentMethod implements Parcelable {

  /**
   * Forwards all eight arguments, unchanged and in the same order, to AutoValue_DotPaymentMethod
   * and returns that instance as a DotPaymentMethod.
   */
  public static DotPaymentMethod create(long id, String name, String description, long amount,
                                        DibsCardScheme dibsCardScheme,
                                        PaymentMethodReference.Type type, int resourceId,
                                        boolean isDefaultMethod) {
    return new AutoValue_DotPaymentMethod(id, name, description, amount, dibsCardScheme, type,
        resourceId, isDefaultMethod);
  }

  public abstract long getId();

  public abstract String getName();

  public abstract String getDescription();

  public abstract long getAmount();

  public abstract DibsCardScheme getDibsCardScheme();

  public abstract PaymentMethodReference.Type getType();

  public abstract int getResourceId();

  public abstract boolean isDefaultMethod();

  /**
   * Only CREDITS is restricted; every other type returns true. A ZONE product with ZONE_COUNT "3"
   * passes, while "1" or a missing key fails. A non-numeric value makes Integer.parseInt throw
   * NumberFormatException instead of returning false.
   */
  public boolean isAvailableFor(Product2 product) {

    if (getType() == PaymentMethodReference.Type.CREDITS) {

      // Credits are only available for zone products with a zone count > 1
      return product.getProductType() == ProductType.ZONE
              && product.getAttributes().containsKey("ZONE_COUNT")
              && Integer.parseInt(product.getAttributes().get("ZONE_COUNT")) > 1;

    }

    return true;

  }

}
