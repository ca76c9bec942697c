/*
 * Concrete product that both the builder and the JSON adapter create, adding Android Parcel
 * support on top of AbstractProduct. writeToParcel and CREATOR.createFromParcel must stay in step:
 * both walk the fields in constructor order, and each read consumes exactly what the matching
 * write produced.
 */
package dk.velrilia.projects.dmm.purchase.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrilia.ticketing.data.api.AttributeListHashMapTypeAdapter;
import com.velrilia.ticketing.data.entity.Money;
import com.velrilia.ticketing.data.entity.product.ProductPeriod;

import java.util.HashMap;
import java.util.List;

final class ParcelableProduct extends GeneratedProduct {

    /**
     * A single shared instance converts the attributes map to and from the parcel for every
     * product.
     */
    private static final AttributeListHashMapTypeAdapter attributeAdapter = new AttributeListHashMapTypeAdapter();

    ParcelableProduct(long id, String name, String title, String provider, ProductType productType, PassengerType passengerType, String validityDuration, HashMap<String, String> attributes, Money price, Money priceVat, List<ProductPeriod> periods, ProductState state) {
        super(id, name, title, provider, productType, passengerType, validityDuration, attributes, price, priceVat, periods, state);
    }
    
    
    public static final Parcelable.Creator<ParcelableProduct> CREATOR = new Parcelable.Creator<ParcelableProduct>() {@Override
        public ParcelableProduct createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so these reads consume the
            // parcel in the order writeToParcel wrote it. Reordering either side would misalign
            // every field after the change.
            return new ParcelableProduct(
                    in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    (ProductType) in.readParcelable(dk.velrilia.projects.dmm.purchase.products.model.ProductType.class.getClassLoader()),
                    (PassengerType) in.readParcelable(dk.velrilia.projects.dmm.purchase.products.model.PassengerType.class.getClassLoader()),
                    (in.readInt() == 0) ? in.readString() : null,
                    (in.readInt() == 0) ? attributeAdapter.fromParcel(in) : null,
                    (Money) in.readParcelable(com.velrilia.ticketing.data.entity.Money.class.getClassLoader()),
                    (Money) in.readParcelable(com.velrilia.ticketing.data.entity.Money.class.getClassLoader()),
                    in.readArrayList(com.velrilia.ticketing.data.entity.product.ProductPeriod.class.getClassLoader()),
                    ProductState.valueOf(in.readString())
            );
        }

        @Override
        public ParcelableProduct[] newArray(int size) {
            return new ParcelableProduct[size];
        }

    };



    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getName());
        dest.writeString(getTitle());
        dest.writeString(getProvider());
        dest.writeParcelable(getProductType(), flags);
        dest.writeParcelable(getPassengerType(), flags);
        // An int flag precedes each optional field: 0 means the value follows, and 1 means null
        // with nothing else written. The reader checks the flag the same way before reading
        // validityDuration or attributes.
        if (getValidityDuration() == null)
        {
            dest.writeInt(1);
        }
        else
        {
            dest.writeInt(0);

            dest.writeString(getValidityDuration());
        }
        if (getAttributes() == null)
        {
            dest.writeInt(1);
        }
        else
        {
            dest.writeInt(0);

            attributeAdapter.toParcel(getAttributes(), dest);
        }
        dest.writeParcelable(getPrice(), flags);
        dest.writeParcelable(getPriceVat(), flags);
        // Written without a presence flag and read back with readArrayList, using ProductPeriod's
        // class loader.
        dest.writeList(getPeriods());
        // The state travels as its enum constant name and is restored with valueOf, which throws
        // IllegalArgumentException for a name that matches no ProductState constant.
        dest.writeString(getState().name());
    }
}
