/*
 * Shows an overlay with a text message whose links can be tapped. The controller is injected
 * through InjectorLookup once a context is available, which fills presenter. It inflates its
 * layout, and after ButterKnife has bound mTextView, it sets the text from its arguments or from a
 * default string. getPresenter hands the injected presenter to the base class, so it is null until
 * injection has run.
 */
package dk.velrilia.projects.dmm.overlay.loading;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.overlay.OverlayController;

public class LoadingOverlayController extends OverlayController {

    LoadingOverlayPresenter presenter;

    @BindView(R.id.text_view) TextView mTextView;

    /**
     * An empty Bundle carries no text argument, so getHandler falls back to the default string.
     */
    public LoadingOverlayController() {
        this(new Bundle());
    }

    public LoadingOverlayController(Bundle args) {
        super(args);
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_loading_overlay, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // The text may carry link spans, and LinkMovementMethod is what makes those links react to
        // taps; without it they render but do nothing.
        mTextView.setText(getHandler());
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override public WeakViewHolder getPresenter() {
        return getLoadingPresenter();
    }

    public LoadingOverlayPresenter getLoadingPresenter() {
        return presenter;
    }

    /**
     * Reads the "LoadingOverlayController.text" argument and returns the overlay_loading_text
     * string when the key is absent. Resources must be available, so this is only called once the
     * view exists.
     */
    public CharSequence getHandler() {
        Bundle args = getArgs();
        return args.getCharSequence("LoadingOverlayController.text", getResources().getString(R.string.overlay_loading_text));
    }

    public interface Subcomponent extends dagger.android.AndroidInjector<LoadingOverlayController> {

        abstract class Builder extends dagger.android.AndroidInjector.Builder<LoadingOverlayController> {}
    }
}
