/*
 * Makes the payment method value Parcelable by writing its eight properties in a fixed order and
 * reading them back in that same order in CREATOR. The nullable description and card scheme are
 * preceded by an int flag, and enums travel as their constant names.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;

final class AutoValue_DotPaymentMethod extends DotPaymentMethodValue {

  AutoValue_DotPaymentMethod(long id, String name, String description, long amount,
      DibsCardScheme dibsCardScheme, PaymentMethodReference.Type type, int resourceId,
      boolean defaultMethod) {
    super(id, name, description, amount, dibsCardScheme, type, resourceId, defaultMethod);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(getId());
    dest.writeString(getName());
    // A flag of 1 marks null and is followed by nothing; 0 is followed by the string, so
    // description "abc" writes 0 then "abc".
    if (getDescription() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getDescription());
    }
    dest.writeLong(getAmount());
    if (getDibsCardScheme() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getDibsCardScheme().name());
    }
    // The type has no null flag, so a null type fails here with a NullPointerException.
    dest.writeString(getType().name());
    dest.writeInt(getResourceId());
    dest.writeInt(isDefaultMethod() ? 1 : 0);
  }

  public static final Parcelable.Creator<AutoValue_DotPaymentMethod> CREATOR = new Parcelable.Creator<AutoValue_DotPaymentMethod>() {
    @Override
    public AutoValue_DotPaymentMethod createFromParcel(Parcel source) {
      // Each read must match a write above in type and position; a new property has to be added at
      // the same place on both sides.
      return new AutoValue_DotPaymentMethod(
          source.readLong(),
          source.readString(),
          source.readInt() == 0 ? source.readString() : null,
          source.readLong(),
          source.readInt() == 0 ? DibsCardScheme.valueOf(source.readString()) : null,
          PaymentMethodReference.Type.valueOf(source.readString()),
          source.readInt(),
          source.readInt() == 1);
    }

    @Override
    public AutoValue_DotPaymentMethod[] newArray(int size) {
      return new AutoValue_DotPaymentMethod[size];
    }
  };
}
