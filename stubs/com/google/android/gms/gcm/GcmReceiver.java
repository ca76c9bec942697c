/*
 * Stand-in for Google Play services' GcmReceiver, which is not served. The manifest names it as the receiver of GCM
 * broadcasts; without the Play services app nothing sends them, so it only logs what it receives.
 */
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("GcmReceiver", "received " + intent.getAction() + " " + intent.getExtras());
    }
}
