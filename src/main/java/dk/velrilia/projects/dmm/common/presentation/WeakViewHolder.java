package dk.velrilia.projects.dmm.common.presentation;

import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to the view of a presenter.
 *
 * @param <V> the instance of MvpView to hold on to
 */
public class WeakViewHolder<V extends MvpView> {

    /**
     * Held weakly so the presenter does not keep the view alive. getView can return null even
     * after setView.
     */
    private WeakReference<V> view;

    public V getView() {
        return view == null ? null : view.get();
    }

    public void attachView(V mvpView) {
        view = new WeakReference<>(mvpView);
    }

    public void setView(V mvpView) {
        attachView(mvpView);
    }

    /**
     * Clears regardless of isChangingConfigurations.
     */
    public void clearView(boolean isChangingConfigurations) {
        if (view != null) {
            view.clear();

            view = null;
        }
    }

    /**
     * False after clearView, and also once the view has been garbage collected.
     */
    public boolean hasView() {
        return view != null && view.get() != null;
    }
}
