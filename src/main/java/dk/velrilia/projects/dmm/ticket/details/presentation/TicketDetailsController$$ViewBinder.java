/*
 * Connects the fourteen view fields of TicketDetailsController to views found by id and later
 * clears them. bind hands the work to ControllerBinding. Its constructor looks up each view and
 * assigns it to the controller, and its unbind nulls the same fields. Each binding may be unbound
 * only once, after it was created.
 */
package dk.velrilia.projects.dmm.ticket.details.presentation;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class TicketDetailsController$$ViewBinder<T extends TicketDetailsController> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only way to clear these fields, so the caller has to keep it
    // until the view goes away.
    return new ControllerBinding<>(target, finder, source);
  }

  /**
   * Holds the controller between bind and unbind; a null target means the binding was already
   * cleared.
   */
  protected static class ControllerBinding<T extends TicketDetailsController> implements Unbinder {
    protected T target;

    protected ControllerBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: if a view is missing from source or has another type, the Finder
      // fails with the quoted field name. Dropping or retyping one of these ids in the layout
      // therefore breaks binding at once.
      target.ticketRoot = finder.findRequiredViewAsType(source, android.R.id.content, "field 'ticketRoot'", RelativeLayout.class);
      target.emptyTextView = finder.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyTextView'", TextView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.timeHeaderTextView = finder.findRequiredViewAsType(source, R.id.time_header, "field 'timeHeaderTextView'", TextView.class);
      target.timeCountdownTextView = finder.findRequiredViewAsType(source, R.id.time_countdown, "field 'timeCountdownTextView'", TextView.class);
      target.timeStampGroup = finder.findRequiredViewAsType(source, R.id.time_stamp_group, "field 'timeStampGroup'", LinearLayout.class);
      target.timeStampTextView = finder.findRequiredViewAsType(source, R.id.time_stamp, "field 'timeStampTextView'", TextView.class);
      target.detailsRoot = finder.findRequiredViewAsType(source, R.id.details_root, "field 'detailsRoot'", LinearLayout.class);
      target.plusCodeTextView = finder.findRequiredViewAsType(source, R.id.plus_code, "field 'plusCodeTextView'", TextView.class);
      target.codeTextView = finder.findRequiredViewAsType(source, R.id.code, "field 'codeTextView'", TextView.class);
      target.msisdnTextView = finder.findRequiredViewAsType(source, R.id.msisdn, "field 'msisdnTextView'", TextView.class);
      target.priceTextView = finder.findRequiredViewAsType(source, R.id.price, "field 'priceTextView'", TextView.class);
      target.disclaimerTextView = finder.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimerTextView'", TextView.class);
      target.logoImageView = finder.findRequiredViewAsType(source, R.id.logo, "field 'logoImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind arrives here with target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the controller's references into the old view tree once that view
      // is gone.
      target.ticketRoot = null;
      target.emptyTextView = null;
      target.progressBar = null;
      target.timeHeaderTextView = null;
      target.timeCountdownTextView = null;
      target.timeStampGroup = null;
      target.timeStampTextView = null;
      target.detailsRoot = null;
      target.plusCodeTextView = null;
      target.codeTextView = null;
      target.msisdnTextView = null;
      target.priceTextView = null;
      target.disclaimerTextView = null;
      target.logoImageView = null;

      // Clearing target last is what lets the check above detect repeated calls.
      this.target = null;
    }
  }
}
