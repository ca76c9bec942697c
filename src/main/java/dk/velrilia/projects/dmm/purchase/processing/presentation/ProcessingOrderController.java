/*
 * A toolbar screen that shows order placing in progress, passes the presenter's outcomes to the
 * enclosing flow as a bundle or a string key, and shows blocking error dialogs. Back is consumed
 * while it is shown. An error dialog's message and callback are kept until the user accepts it, so
 * a view destroyed and attached again shows the same dialog; the presenter survives view changes
 * and is released only in onDestroy.
 */
package dk.velrilia.projects.dmm.purchase.processing.presentation;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.DismissCallback;
import dk.velrilia.projects.dmm.di.InjectorLookup;

/**
 * Shows the progress of placing the order of the purchase flow and tells the flow where to go next.
 */
public class ProcessingOrderController extends BaseToolbarController<ProcessingOrderView, ProcessingOrderPresenter>
		implements ProcessingOrderView {

	/**
	 * Package-private so the members injector can assign it.
	 */
	ProcessingOrderPresenter presenter;

	private AlertDialog errorDialog;

	/**
	 * Together with pendingCallback, the last error shown and not yet accepted; onAttach shows it
	 * again.
	 */
	private int pendingMessageResId;

	/**
	 * Non-null from showErrorMessage until the accept button is pressed.
	 */
	private DismissCallback pendingCallback;

	public ProcessingOrderController() {
		super();
	}

	public ProcessingOrderController(Bundle args) {
		super(args);
	}

	@Override
	protected int getTitleResId() {
		return R.string.processing_order_title;
	}

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.controller_processing_order, container, false);
	}

	@Override
	public void onContextAvailable(Context context) {
		// A new view gets the activity's toolbar, but keeps the presenter that is placing the order.
		ProcessingOrderPresenter current = presenter;
		// The first context has no presenter yet, so the injected one is kept; on later calls the
		// injected one is replaced by the saved one.
		InjectorLookup.inject(this);
		if (current != null) {
			presenter = current;
		}
	}

	@Override
	public ProcessingOrderPresenter getPresenter() {
		return presenter;
	}

	@Override
	public boolean handleBack() {
		// The order is being placed: the outcome decides where to go.
		return true;
	}

	@Override
	protected void onAttach(View view) {
		super.onAttach(view);
		// A dialog lost with the old view is rebuilt; a non-null errorDialog means one is already
		// showing, so no second copy is made.
		if (pendingCallback != null && errorDialog == null) {
			showErrorMessage(pendingMessageResId, pendingCallback);
		}
	}

	@Override
	protected void onDestroyView(View view) {
		// The dialog belongs to the old view's window, so it is closed here while the pending
		// message and callback stay for onAttach.
		if (errorDialog != null) {
			errorDialog.dismiss();
			errorDialog = null;
		}
		super.onDestroyView(view);
	}

	@Override
	protected void onDestroy() {
		// The presenter is null if no context was ever available.
		if (presenter != null) {
			presenter.release();
		}
		super.onDestroy();
	}

	@Override
	public void showErrorMessage(int messageResId, final DismissCallback callback) {
		// Saved before the dialog is built so the same error can be shown again after the view is
		// recreated.
		pendingMessageResId = messageResId;
		pendingCallback = callback;
		// Not cancelable: the accept button is the only way out, so the callback always runs once
		// the user responds.
		errorDialog = new AlertDialog.Builder(getActivity()).setCancelable(false)
				.setTitle(R.string.error_generic_title)
				.setMessage(messageResId)
				.setNeutralButton(R.string.generic_button_accept, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cleared before the callback so a navigation it starts cannot bring the
						// dialog back.
						pendingCallback = null;
						errorDialog = null;
						callback.onDismissed();
					}
				})
				.show();
	}

	@Override
	public void showTicket(long ticketId) {
		// The flow reads the ticket id from this key.
		sendBundle(new BundleBuilder(new Bundle())
				.putLong("ProcessingOrderController.ticketId", ticketId)
				.getBundle());
	}

	@Override
	public void showCheckoutView() {
		sendWhat("ProcessingOrderController.showCheckoutView");
	}

	@Override
	public void showPasswordView() {
		sendWhat("ProcessingOrderController.showPasswordView");
	}

	@Override
	public void goToHomeView() {
		sendWhat("ProcessingOrderController.goToHomeView");
	}

	public interface Component extends AndroidInjector<ProcessingOrderController> {
		abstract class Builder extends AndroidInjector.Builder<ProcessingOrderController> {
		}
	}
}
