package dk.velrilia.projects.dmm.common.presentation;

import android.view.View;

import com.bluelinelabs.conductor.Controller;

/**
 * Hands the provider's view to its presenter and clears it again on the controller's lifecycle.
 *
 * @param <V> the instance of MvpView to hold on to
 * @param <P> the presenter holding on to the view
 */
public class MvpLifecycleListener<V extends MvpView, P extends WeakViewHolder<V>>
        extends Controller.LifecycleListener {

    protected final MvpProvider<V, P> provider;

    protected MvpLifecycleListener(MvpProvider<V, P> provider) {
        this.provider = provider;
    }

    protected MvpProvider<V, P> getProvider() {
        return provider;
    }

    /**
     * Runs before each attach, so the presenter holds the view for as long as it is attached.
     */
    @Override
    public void preAttach(Controller controller, View view) {
        MvpProvider<V, P> provider = getProvider();
        P presenter = provider.getPresenter();
        V view2 = provider.getMvpView();

        // A null view fails here with a message that names the provider.
        if (view2 == null) {
            throw new NullPointerException("MVP View returned from getMvpView() is null in " + provider);
        }

        presenter.setView(view2);
    }

    @Override
    public void preDetach(Controller controller, View view) {
        P presenter = getProvider().getPresenter();

        if (presenter == null) {
            throw new NullPointerException("Presenter returned from getPresenter() is null in " + provider);
        }

        // Passes whether the activity is being recreated for a configuration change.
        // WeakViewHolder ignores the flag and always clears.
        presenter.clearView(controller.getActivity().isChangingConfigurations());
    }
}
