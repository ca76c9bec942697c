/*
 * Fluent wrapper that writes values straight into a Bundle given by the caller. Each put returns
 * the same builder so calls can be chained, and getBundle hands back that same Bundle instance.
 */
package dk.velrilia.projects.dmm.common;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public class BundleBuilder {

    private final Bundle bundle;

    /**
     * No copy is made. Existing entries in the passed Bundle stay, and writing a key twice keeps
     * the last value.
     */
    public BundleBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public BundleBuilder putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public BundleBuilder putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

}
