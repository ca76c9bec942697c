/*
 * Concrete Suggestion that can be put into a Parcel. writeToParcel stores the name, the LatLng and
 * the type's name, and CREATOR reads them back in the same order to rebuild an equal instance.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

final class SuggestionPoint extends SuggestionPointBase {

    SuggestionPoint(String n, LatLng l, SuggestionType t) {
        super(n, l, t);
    }

    public static final Parcelable.Creator<SuggestionPoint> CREATOR
            = new Parcelable.Creator<SuggestionPoint>() {
        @Override
        public SuggestionPoint createFromParcel(Parcel in) {
            // Reads must mirror writeToParcel's order exactly. valueOf throws
            // IllegalArgumentException for a string that names no constant, but writeToParcel
            // always writes name().
            return new SuggestionPoint(in.readString(), (LatLng) in.readParcelable(
                    LatLng.class.getClassLoader()),
                    SuggestionType.valueOf(in.readString()));
        }

        @Override
        public SuggestionPoint[] newArray(int size) {
            return new SuggestionPoint[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeParcelable(getLatLng(), flags);
        dest.writeString(getType().name());
    }

}
