/*
 * Exposes a stream of ActivityResult values that subscribers can observe.
 */
package dk.velrilia.projects.dmm;

import rx.Observable;

public interface ActivityResultSource {
	Observable<ActivityResult> getRequestCode();
}
