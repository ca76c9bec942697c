/*
 * Lets the list item travel through an Android Parcel. writeToParcel writes the payment method and
 * then the flag, and CREATOR reads them back in that same order to rebuild an equal item.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableDotPaymentMethodListItem extends DotPaymentMethodListItemValue {

  ParcelableDotPaymentMethodListItem(
      DotPaymentMethod dotPaymentMethod,
      boolean canBeUsedToPurchaseProduct) {
    super(dotPaymentMethod, canBeUsedToPurchaseProduct);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getDotPaymentMethod(), flags);
    // The flag is written as 1 or 0 and read back as true only for 1. Changing the order of these
    // two writes would break createFromParcel, which reads the method first.
    dest.writeInt(isCanBeUsedToPurchaseProduct() ? 1 : 0);
  }

  public static final Parcelable.Creator<ParcelableDotPaymentMethodListItem> CREATOR = new Parcelable.Creator<ParcelableDotPaymentMethodListItem>() {
    @Override
    public ParcelableDotPaymentMethodListItem createFromParcel(Parcel source) {
      // Uses DotPaymentMethod's class loader so readParcelable can find the concrete
      // payment-method class when unmarshalling.
      return new ParcelableDotPaymentMethodListItem((DotPaymentMethod) source.readParcelable(
          DotPaymentMethod.class.getClassLoader()), source.readInt() == 1);
    }

    @Override
    public ParcelableDotPaymentMethodListItem[] newArray(int size) {
      return new ParcelableDotPaymentMethodListItem[size];
    }
  };
}
