/*
 * Gives the stop value a Parcel form so it can travel in bundles and intents. writeToParcel writes
 * name, id, position and the type's enum name in that order, and CREATOR reads them back in the
 * same order, so the two must change together.
 */
package dk.velrilia.projects.dmm.traveltools.map.stop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

final class ParcelableStop extends BaseStop {

  ParcelableStop(
      String name,
      String id,
      LatLng latLng,
      StopType type) {
    super(
        name,
        id,
        latLng,
        type);
  }
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name());
    dest.writeString(id());
    dest.writeParcelable(latLng(), flags);
    // The type is written by its enum name, which valueOf turns back into the constant on reading.
    dest.writeString(type().name());
  }

  public static final Parcelable.Creator<ParcelableStop> CREATOR = new Parcelable.Creator<ParcelableStop>() {
    @Override
    public ParcelableStop createFromParcel(Parcel in) {
      // Argument order matches the write order: name, id, position, then type.
      return new ParcelableStop(
          in.readString(),
          in.readString(),
          (LatLng) in.readParcelable(LatLng.class.getClassLoader()),
          StopType.valueOf(in.readString()));
    }

    @Override
    public ParcelableStop[] newArray(int size) {
      return new ParcelableStop[size];
    }
  };
}
