/*
 * Builds a controller's view by inflating it, binding ButterKnife fields to it, and then running
 * the inflated and bound hooks in that order. On destroy it runs the unbound hook before it
 * releases the bindings.
 */
package dk.velrilia.projects.dmm.common.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseButterKnifeController extends NestableController {

    private Unbinder unbinder;

    protected BaseButterKnifeController() {
        super();
    }

    protected BaseButterKnifeController(Bundle args) {
        super(args);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflateView(inflater, container);

        // The Unbinder is kept so that onDestroyView can release the bindings, which means
        // onCreateView must have run before any destroy.
        unbinder = ButterKnife.bind(this, view);

        onViewInflated(view);

        onViewBound(view);

        return view;
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);

        onViewUnbound(view);

        unbinder.unbind();
    }

    protected View getRootView() {
        return getView();
    }

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    protected void onViewInflated(View view) {

    }
}
