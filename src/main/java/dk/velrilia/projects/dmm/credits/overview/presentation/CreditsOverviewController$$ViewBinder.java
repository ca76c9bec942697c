/*
 * Connects CreditsOverviewController's six view fields to views looked up by id in the given
 * source, and clears them again. bind does the lookups at once and returns an unbinder that holds
 * the controller. unbind nulls every field and releases the controller, and a second unbind throws
 * IllegalStateException. The ids here must match the @BindView ids on the controller's fields.
 */
package dk.velrilia.projects.dmm.credits.overview.presentation;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class CreditsOverviewController$$ViewBinder<T extends CreditsOverviewController> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ControllerUnbinder<>(target, finder, source);
    }

    protected static class ControllerUnbinder<T extends CreditsOverviewController> implements Unbinder {

        protected T target;

        protected ControllerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is a required one and casts to the named type; the quoted field name
            // goes into the error message if the view is missing.
            target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
            target.totalCreditsAmount = finder.findRequiredViewAsType(source, R.id.total_credits_amount, "field 'totalCreditsAmount'", TextView.class);
            target.emptyTextView = finder.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyTextView'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.credits_recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.purchaseButton = finder.findRequiredViewAsType(source, R.id.purchase_button, "field 'purchaseButton'", Button.class);
            target.deprecatedInfo = finder.findRequiredViewAsType(source, R.id.prepaid_zone_deprecated_info, "field 'deprecatedInfo'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.progressBar = null;
            target.totalCreditsAmount = null;
            target.emptyTextView = null;
            target.recyclerView = null;
            target.purchaseButton = null;
            target.deprecatedInfo = null;

            // Dropping the target marks these bindings as cleared, which the null check above
            // relies on.
            this.target = null;
        }
    }
}
