/*
 * Supplies the ViewGroup an activity inflates its layout into, plus a hook the activity runs.
 * DEFAULT returns the android.R.id.content view and does nothing in that hook.
 */
package dk.velrilia.projects.dmm;

import android.app.Activity;
import android.view.ViewGroup;

public interface ContentContainer {
	public static ContentContainer DEFAULT = new ContentContainer() {
		@Override
		public ViewGroup getContentView(Activity activity) {
			return (ViewGroup) activity.findViewById(android.R.id.content);
		}

		@Override
		public void onAttach(Activity activity) {
			// No-op
		}
	};
	ViewGroup getContentView(Activity activity);

	void onAttach(Activity activity);
}
