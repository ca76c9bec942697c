/*
 * Stand-in for Crashlytics (Fabric's repository is not served): a kit that does nothing once Fabric starts it.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }
}
