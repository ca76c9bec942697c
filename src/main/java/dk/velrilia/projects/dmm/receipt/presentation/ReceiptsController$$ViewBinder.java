/*
 * Binds and clears the receipts screen's find-receipt button. bind creates a BoundViews holder,
 * which looks up the button by id in source and stores it on the controller. unbind later nulls
 * that field, and each holder can be unbound only once.
 */
package dk.velrilia.projects.dmm.receipt.presentation;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class ReceiptsController$$ViewBinder<T extends ReceiptsController> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ReceiptsController$$ViewBinder.BoundViews<>(target, finder, source);
  }

  protected static class BoundViews<T extends ReceiptsController> implements Unbinder {
    protected T target;

    protected BoundViews(T target, Finder finder, Object source) {
      this.target = target;

      // Butter Knife's required lookup throws when find_receipt_button is absent from source, so
      // any layout used for this controller must contain a TextView with that id.
      target.findReceiptButton = finder.findRequiredViewAsType(source, R.id.find_receipt_button, "field 'findReceiptButton'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails loudly instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.findReceiptButton = null;

      // Dropping the target releases the controller from this holder and marks the holder as spent
      // for the check above.
      this.target = null;
    }
  }
}
