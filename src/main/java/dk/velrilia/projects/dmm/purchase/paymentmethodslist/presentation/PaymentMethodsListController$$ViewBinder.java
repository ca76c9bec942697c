/*
 * Attaches the controller's view fields and the add-new-card click to the inflated layout, and
 * later detaches them. bind creates a ViewBinding that looks up four views by id into the
 * controller's fields. It also routes clicks on the add_new_card view through a debouncing
 * listener to onAddNewCardClicked. unbind nulls those fields and removes the listener, so the
 * controller stops holding the old views.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class PaymentMethodsListController$$ViewBinder<T extends dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.PaymentMethodsListController> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.PaymentMethodsListController> implements Unbinder {
    private View addNewCardView;

    protected T target;

    protected ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. The quoted text names the field or method in the error raised
      // when the id is absent or the view has the wrong type.
      target.emptyTextView = finder.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyTextView'", TextView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      addNewCardView = finder.findRequiredView(source, R.id.add_new_card, "method 'onAddNewCardClicked'");
      addNewCardView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAddNewCardClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same binding throws, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.emptyTextView = null;
      target.progressBar = null;
      target.recyclerView = null;
      target.swipeRefreshLayout = null;

      addNewCardView.setOnClickListener(null);
      addNewCardView = null;

      this.target = null;
    }
  }
}
