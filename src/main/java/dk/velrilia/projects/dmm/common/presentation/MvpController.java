/*
 * A controller that acts as its own MVP view and registers a lifecycle listener in both
 * constructors. This way its presenter receives the view before attach and drops it before detach.
 */
package dk.velrilia.projects.dmm.common.presentation;

import android.os.Bundle;

import com.bluelinelabs.conductor.Controller;

public abstract class MvpController<V extends MvpView, P extends WeakViewHolder<V>> extends BaseButterKnifeController
        implements ErrorView, MvpProvider<V, P> {

    protected MvpController() {
        super();

        addLifecycleListener(createLifecycleListener());
    }

    protected MvpController(Bundle args) {
        super(args);

        addLifecycleListener(createLifecycleListener());
    }

    protected Controller.LifecycleListener createLifecycleListener() {
        return new MvpLifecycleListener<>(this);
    }

    @Override
    public V getMvpView() {
        // This is an unchecked cast, so each subclass must itself implement V.
        return (V) this;
    }

    @Override
    public abstract P getPresenter();
}
