/*
 * Single-method logging hook with two presets: DEFAULT writes debug-level messages to the Android
 * Log under the tag "Push", and NONE drops them.
 */
package com.velrilia.ssg.push;

import android.util.Log;

public interface Logger {
    Logger DEFAULT = new Logger() {
        @Override
        public void log(String message) {
            Log.d("Push", message);
        }
    };
    Logger NONE = new Logger() {
        @Override
        public void log(String message) {
        }
    };

    void log(String message);
}
