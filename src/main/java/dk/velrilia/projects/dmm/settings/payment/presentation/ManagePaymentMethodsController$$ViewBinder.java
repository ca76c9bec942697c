/*
 * Connects the layout's views to a ManagePaymentMethodsController and later disconnects them. bind
 * creates a ControllerUnbinder whose constructor finds the recycler view, swipe-refresh layout and
 * delete button in the source. It writes them into the controller's fields and routes the button's
 * clicks to onClickDelete. unbind may run only once: it nulls those fields, removes the click
 * listener and drops the controller reference.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import dk.velrilia.projects.dmm.R;

public class ManagePaymentMethodsController$$ViewBinder<T extends ManagePaymentMethodsController> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    return new ControllerUnbinder<>(target, finder, source);
  }

  protected static class ControllerUnbinder<T extends ManagePaymentMethodsController> implements Unbinder {
    protected T controller;

    private View deleteButtonView;

    protected ControllerUnbinder(final T controller, butterknife.internal.Finder finder, Object source) {
      this.controller = controller;

      View view;
      controller.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      controller.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      // The button is looked up as a plain View first, so the same reference can be cast for the
      // field and kept for removing the listener in unbind.
      view = finder.findRequiredView(source, R.id.delete_cards, "field 'buttonDeleteCards' and method 'onClickDelete'");
      controller.buttonDeleteCards = (Button) finder.castView(view, R.id.delete_cards, "field 'buttonDeleteCards'");
      deleteButtonView = view;
      // Clicks pass through ButterKnife's debouncing listener before reaching onClickDelete, which
      // filters rapid repeated taps.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          controller.onClickDelete(view);
        }
      });
    }

    @Override 
    public void unbind() {
      T controller = this.controller;
      // A second unbind finds the controller already cleared and throws, instead of touching views
      // that are no longer bound.
      if (controller == null) throw new IllegalStateException("Bindings already cleared.");

      controller.recyclerView = null;
      controller.swipeRefreshLayout = null;
      controller.buttonDeleteCards = null;

      deleteButtonView.setOnClickListener(null);
      deleteButtonView = null;

      this.controller = null;
    }
  }
}
