/*
 * Supplies the view and presenter that MvpLifecycleListener connects.
 */
package dk.velrilia.projects.dmm.common.presentation;

public interface MvpProvider<V extends MvpView, P extends WeakViewHolder<V>> {
    V getMvpView();
    P getPresenter();
}
