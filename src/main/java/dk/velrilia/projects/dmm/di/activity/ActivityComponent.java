package dk.velrilia.projects.dmm.di.activity;

import dagger.MembersInjector;

import android.app.Activity;

/**
 * Component interface that defines a root for an object graph of a specific activity.
 *
 * @see ComponentBuilder for creating instances of this component.
 */
public interface ActivityComponent<A extends Activity> extends MembersInjector<A> {
    /**
     * Fills the injected members of the given activity from this component's graph.
     */
    void inject(A activity);
}
