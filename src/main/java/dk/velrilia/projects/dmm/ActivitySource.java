/*
 * Supplies an RxJava stream of MainActivity.ActivityEvent values for observers to subscribe to.
 */
package dk.velrilia.projects.dmm;

public interface ActivitySource {

  rx.Observable<MainActivity.ActivityEvent> observeActivities();

}
