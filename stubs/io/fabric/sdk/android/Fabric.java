/*
 * Stand-in for Fabric (Fabric's repository is not served). with() only logs the kits it was given: nothing is
 * reported anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static Fabric instance;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
            for (Kit kit : kits) {
                Log.i("Fabric", "Initializing " + kit.getIdentifier() + " (stand-in: reports nothing)");
            }
        }
        return instance;
    }
}
