/*
 * A Dagger members injector that fills the package-private toolbar field of a
 * BaseToolbarController from a Provider, either on an instance or through the static helper.
 */
package dk.velrilia.projects.dmm.common.presentation;

import android.support.v7.widget.Toolbar;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ToolbarMembersInjector<V extends MvpView, P extends WeakViewHolder<V>>
        implements MembersInjector<BaseToolbarController<V, P>> {

    private Provider<Toolbar> toolbarProvider;

    public ToolbarMembersInjector(Provider<Toolbar> toolbarProvider) {
        this.toolbarProvider = toolbarProvider;
    }

    public static <V extends MvpView, P extends WeakViewHolder<V>> void injectToolbar(BaseToolbarController<V, P> instance, Provider<Toolbar> toolbarProvider) {
        // A null instance fails here with a plain NullPointerException when the field is assigned.
        instance.toolbar = toolbarProvider.get();
    }

    @Override public void injectMembers(BaseToolbarController<V, P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether instances share a toolbar depends on the
        // provider's scoping.
        instance.toolbar = toolbarProvider.get();
    }
}
