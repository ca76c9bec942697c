/*
 * Holds an activity result's result code, request code and data Intent; create returns an
 * ActivityResultEvent built from them.
 */
package dk.velrilia.projects.dmm;

import android.content.Intent;

public abstract class ActivityResult {

	public static ActivityResult create(int resultCode, int requestCode, Intent data) {
		// The arguments are passed on in the same order they arrive: result code first, then
		// request code.
		return new ActivityResultEvent(resultCode, requestCode, data);
	}

	public abstract int getResultCode();
	public abstract int getRequestCode();
	public abstract Intent getData();
}
