/*
 * Abstract, parcelable description of one intro page made of three int resource ids; callers build
 * instances only through create, which returns the package-private ParcelableIntroItem.
 */
package dk.velrilia.projects.dmm.intro.model;

import android.os.Parcelable;

public abstract class IntroItem implements Parcelable {
    public abstract int getImage();

    public abstract int getTitle();

    public abstract int getDescription();

    /**
     * Argument order is title, description, image, which differs from the getter order above.
     */
    public static IntroItem create(int title, int description, int image) {
        return new ParcelableIntroItem(title, description, image);
    }
}
