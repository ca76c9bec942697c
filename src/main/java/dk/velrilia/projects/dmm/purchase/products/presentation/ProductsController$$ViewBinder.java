/*
 * Connects ProductsController's two view fields to views found in the source by id, and clears
 * them again. bind creates a ViewUnbinder whose constructor runs the lookups at once, so both
 * fields are set by the time bind returns. unbind nulls them and may run only once per binding.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class ProductsController$$ViewBinder<T extends ProductsController> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends ProductsController> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Required lookups: a missing id or a view of another type fails here, and the quoted
            // text names the field in that failure.
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.products, "field 'mRecyclerView'", RecyclerView.class);
            target.textView = finder.findRequiredViewAsType(source, android.R.id.empty, "field 'textView'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one already cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRecyclerView = null;
            target.textView = null;

            this.target = null;
        }
    }
}
