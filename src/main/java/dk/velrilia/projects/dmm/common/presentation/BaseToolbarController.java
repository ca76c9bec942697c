/*
 * Adds an injected Toolbar and error dialogs to an MVP controller. Before each attach it sets the
 * toolbar's title and logo from overridable hooks, and it reports the context once the view has
 * been inflated. If the toolbar was never injected, both updates do nothing.
 */
package dk.velrilia.projects.dmm.common.presentation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import app.logging.Logger;

public abstract class BaseToolbarController<V extends MvpView, P extends WeakViewHolder<V>> extends MvpController<V, P> implements ErrorView, ContextCallback {

    /**
     * Package-private so that ToolbarMembersInjector can assign it; it stays null until something
     * injects it.
     */
    Toolbar toolbar;

    protected BaseToolbarController() {
        super();
    }

    protected BaseToolbarController(Bundle args) {
        super(args);
    }

    protected int getLogoResId() {
        return -1;
    }

    @Override
    public void showError(ErrorKind kind, Throwable throwable, DismissCallback callback) {
        if (isAttached() && !isBeingDestroyed()) {
            ErrorDialog
                    .create(getActivity(), kind, throwable, callback)
                    .show();
        }
        else {
            Logger.log("Unable to show error dialog for controller %s. attached: %s, beingDestroyed: %s", this, isAttached(), isBeingDestroyed());
        }
    }

    @Override
    protected void onAttach(View view) {
        // Runs before super.onAttach, so the toolbar is already updated when the attach hooks run.
        setupToolbar();

        super.onAttach(view);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        onContextAvailable(view.getContext());
    }

    protected void setupToolbar() {
        updateTitle();
        updateLogo();
    }

    protected void updateTitle() {
        if (toolbar != null) {
            String title = getTitle();
            int titleResId = getTitleResId();

            // A non-null getTitle takes precedence over getTitleResId. With neither overridden
            // (null and -1), the toolbar's current title is left unchanged.
            if (title != null) {
                toolbar.setTitle(title);
            }
            else if (titleResId != -1) {
                toolbar.setTitle(titleResId);
            }
        }
    }

    protected String getTitle() {
        return null;
    }

    protected int getTitleResId() {
        return -1;
    }

    protected void updateLogo() {
        if (toolbar != null) {
            Drawable drawable = getLogoDrawable();
            int logoResId = getLogoResId();

            // The precedence is the opposite of the title's: a resource id other than -1 wins.
            // Otherwise the drawable is set even when it is null, which removes the logo.
            if (logoResId != -1) {
                toolbar.setLogo(logoResId);
            }
            else {
                toolbar.setLogo(drawable);
            }
        }
    }

    protected Drawable getLogoDrawable() {
        return null;
    }
}
