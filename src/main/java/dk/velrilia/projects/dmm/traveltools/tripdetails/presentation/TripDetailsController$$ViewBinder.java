/*
 * Binds TripDetailsController's views for ButterKnife. bind returns an unbinder whose constructor
 * looks up each required view in the source by id, stores it in the matching controller field, and
 * routes purchase button clicks to onPurchaseButtonClicked. unbind reverses this by clearing those
 * fields and the click listener, so the controller holds no views once its layout is gone. The
 * controller's fields are assigned directly, so they must stay visible to this package.
 */
package dk.velrilia.projects.dmm.traveltools.tripdetails.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class TripDetailsController$$ViewBinder<T extends dk.velrilia.projects.dmm.traveltools.tripdetails.presentation.TripDetailsController> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new TripDetailsUnbinder<>(target, finder, source);
  }

  protected static class TripDetailsUnbinder<T extends dk.velrilia.projects.dmm.traveltools.tripdetails.presentation.TripDetailsController> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener set on it.
     */
    private View purchaseButton;

    protected TripDetailsUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
      target.tripDetailsRecyclerView = finder.findRequiredViewAsType(source, R.id.trip_details, "field 'tripDetailsRecyclerView'", RecyclerView.class);
      target.topLinearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'topLinearLayout'", LinearLayout.class);
      target.topCostTextView = finder.findRequiredViewAsType(source, R.id.cost, "field 'topCostTextView'", TextView.class);
      target.topDurationTextView = finder.findRequiredViewAsType(source, R.id.duration, "field 'topDurationTextView'", TextView.class);
      target.topStartLocationTextView = finder.findRequiredViewAsType(source, R.id.start_location, "field 'topStartLocationTextView'", TextView.class);

      purchaseButton = finder.findRequiredView(source, R.id.purchase_button, "method 'onPurchaseButtonClicked'");
      // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
      // does not start the purchase handler twice.
      purchaseButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onPurchaseButtonClicked();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails loudly instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleTextView = null;
      target.tripDetailsRecyclerView = null;
      target.topLinearLayout = null;
      target.topCostTextView = null;
      target.topDurationTextView = null;
      target.topStartLocationTextView = null;

      purchaseButton.setOnClickListener(null);
      purchaseButton = null;

      // Clearing the target last is what marks the bindings as released for the check above.
      this.target = null;
    }
  }
}
