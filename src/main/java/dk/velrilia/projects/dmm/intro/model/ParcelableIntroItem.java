/*
 * Makes intro items parcelable by writing and reading the three ids as plain ints in a fixed
 * order, title, description, image, so an item can travel inside a Bundle.
 */
package dk.velrilia.projects.dmm.intro.model;

import android.os.Parcel;

final class ParcelableIntroItem extends IntroItemValue {
    public static final Creator<ParcelableIntroItem> CREATOR = new Creator<ParcelableIntroItem>() {
        @Override
        public ParcelableIntroItem createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three reads match the write order in
            // writeToParcel and land in the title, description, image constructor slots.
            return new ParcelableIntroItem(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public ParcelableIntroItem[] newArray(int size) {
            return new ParcelableIntroItem[size];
        }
    };

    ParcelableIntroItem(int title, int description, int image) {
        super(title, description, image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here must stay in step with createFromParcel, or the ids come back in
        // the wrong fields.
        parcel.writeInt(getTitle());
        parcel.writeInt(getDescription());
        parcel.writeInt(getImage());
    }
}
