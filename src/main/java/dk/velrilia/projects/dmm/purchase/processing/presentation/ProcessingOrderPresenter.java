/*
 * Drives one order through its steps, starting on the first attachView. It either waits on an
 * order already placed at checkout or fetches an order id, places the order built from the
 * purchase state and then waits for completion, taking whichever of the pushed status or the
 * polled state comes first. A completed order refreshes the user state, then sends the view home
 * for credits or fetches and shows the ticket. Every outcome goes through deliver(), which holds
 * one outcome while no view is attached, and release() unsubscribes the running tasks.
 */
package dk.velrilia.projects.dmm.purchase.processing.presentation;

import android.app.Application;

import com.f2prateek.rx.preferences.Preference;
import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.ssg.retrofit2.ErrorHandlingSubscriber;
import com.velrilia.ssg.retrofit2.SsgHttpException;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;
import com.velrilia.ticketing.data.api.ErrorCode;
import com.velrilia.ticketing.data.api.dto.PlaceOrder;
import com.velrilia.ticketing.data.entity.order.OrderId;
import com.velrilia.ticketing.data.entity.order.OrderState;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.DeviceInfo;
import dk.velrilia.projects.dmm.common.account.UserStateLoader;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.common.presentation.DismissCallback;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.common.userstate.UserState;
import dk.velrilia.projects.dmm.notification.NotificationCenter;
import dk.velrilia.projects.dmm.payment.flow.BundleParams;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseState;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.FetchOrderIdTask;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.FetchTicketsTask;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.OrderStateTask;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.PlaceOrderTask;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;
import dk.velrilia.projects.dmm.push.handler.event.OrderStatus;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Places the order of the purchase flow, waits until it is completed and hands the bought ticket to the view.
 */
public class ProcessingOrderPresenter extends WeakViewHolder<ProcessingOrderView> {

	private final PurchaseState purchaseState;
	private final FetchOrderIdTask fetchOrderIdTask;
	private final FetchTicketsTask fetchTicketsTask;
	private final OrderStateTask orderStateTask;
	private final PlaceOrderTask placeOrderTask;
	/**
	 * Statuses for any order; awaitCompletion keeps only those with the awaited id.
	 */
	private final Observable<OrderStatus> orderStatuses;
	private final Tracker tracker;
	private final BundleParams bundleParams;
	private final UserStateLoader userStateLoader;
	private final NotificationCenter notificationCenter;
	/**
	 * Set to true when placing fails because an item or the order is no longer active.
	 */
	private final Preference<Boolean> shouldPurgeProducts;
	private final Application application;

	/**
	 * Starts as an already-unsubscribed subscription, so release() works before awaitCompletion
	 * has run.
	 */
	private Subscription completion = Subscriptions.unsubscribed();
	/**
	 * Keeps the flow from starting twice when the view is attached again.
	 */
	private boolean started;
	// The outcome that arrived while no view was attached.
	private Action1<ProcessingOrderView> pendingOutcome;

	ProcessingOrderPresenter(PurchaseState purchaseState, FetchOrderIdTask fetchOrderIdTask, FetchTicketsTask fetchTicketsTask,
			OrderStateTask orderStateTask, PlaceOrderTask placeOrderTask, Observable<OrderStatus> orderStatuses, Tracker tracker,
			BundleParams bundleParams, UserStateLoader userStateLoader, NotificationCenter notificationCenter,
			Preference<Boolean> shouldPurgeProducts, Application application) {
		this.purchaseState = purchaseState;
		this.fetchOrderIdTask = fetchOrderIdTask;
		this.fetchTicketsTask = fetchTicketsTask;
		this.orderStateTask = orderStateTask;
		this.placeOrderTask = placeOrderTask;
		this.orderStatuses = orderStatuses;
		this.tracker = tracker;
		this.bundleParams = bundleParams;
		this.userStateLoader = userStateLoader;
		this.notificationCenter = notificationCenter;
		this.shouldPurgeProducts = shouldPurgeProducts;
		this.application = application;
	}

	@Override
	public void attachView(ProcessingOrderView view) {
		super.attachView(view);

		// Only the first attach starts work; a later attach replays an outcome parked by
		// deliver().
		if (!started) {
			started = true;
			tracker.track("nav_processing_order");
			start();
		}
		else if (pendingOutcome != null) {
			// Cleared before the call so the same outcome is not replayed on the next attach.
			Action1<ProcessingOrderView> outcome = pendingOutcome;
			pendingOutcome = null;
			outcome.call(view);
		}
	}

	/**
	 * Stops the work; called when the screen is destroyed.
	 */
	void release() {
		fetchOrderIdTask.unsubscribe();
		placeOrderTask.unsubscribe();
		completion.unsubscribe();
		fetchTicketsTask.unsubscribe();
	}

	private void start() {
		// A payment with a new card (id -4512) was placed by that checkout, which kept the order id.
		if (purchaseState.getPaymentMethod().getId() == -4512L && purchaseState.getTicketId() != null) {
			// In this branch the stored ticket id serves as the order id, and no order id is
			// fetched and no order placed.
			awaitCompletion(purchaseState.getTicketId());
		}
		else {
			fetchOrderIdTask.execute(new OrderIdSubscriber());
		}
	}

	private PlaceOrder createPlaceOrder() {
		DotPaymentMethod paymentMethod = purchaseState.getPaymentMethod();
		HashMap<String, String> attributes = new HashMap<>();
		attributes.put("APP_VERSION", AppUtils.getVersionName(application));
		attributes.put("PLATFORM_TYPE", "ANDROID");
		attributes.put("PLATFORM_MODEL", DeviceInfo.MODEL);
		attributes.put("PLATFORM_VERSION", DeviceInfo.OS_VERSION);

		return PlaceOrder.builder()
				.orderAttributes(attributes)
				.payment(PaymentMethodReference.create(new long[]{paymentMethod.getId()}, paymentMethod.getType()))
				.items(purchaseState.getProductConfigurations())
				.password(bundleParams.message)
				.build();
	}

	// Completes on the pushed order status or on the polled order state, whichever comes first.
	private void awaitCompletion(final long orderId) {
		// A failure that comes after this screen is gone is notified.
		notificationCenter.pushOrderId(orderId);
		// Set before execute() below builds the polled stream.
		orderStateTask.setOrderId(orderId);

		Observable<Boolean> pushed = orderStatuses
				.filter(new Func1<OrderStatus, Boolean>() {
					@Override
					public Boolean call(OrderStatus orderStatus) {
						// Pushes for other orders are ignored.
						return orderStatus.orderId() == orderId;
					}
				})
				.map(new Func1<OrderStatus, Boolean>() {
					@Override
					public Boolean call(OrderStatus orderStatus) {
						// FAILED maps to false, which the completion subscriber turns into the
						// checkout error.
						return orderStatus.state() == OrderStatus.OrderState.COMPLETED;
					}
				});
		Observable<Boolean> polled = orderStateTask.execute()
				.map(new Func1<OrderState, Boolean>() {
					@Override
					public Boolean call(OrderState orderState) {
						return orderState.state() == OrderState.State.COMPLETED;
					}
				});

		// first() takes the earliest value of either stream and unsubscribes both; if both end
		// without a value, first() fails with NoSuchElementException, which reaches handleError
		// and leads home. Keeping the subscription in completion lets release() cancel the wait.
		completion = Observable.merge(pushed, polled)
				.first()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CompletionSubscriber(orderId));
	}

	private void onOrderCompleted(final long orderId) {
		// Refresh the account and payment means (credits) before moving on.
		userStateLoader.observeUserState().subscribe(new CommandSubscriber<UserState>() {
			@Override
			public void onCompleted() {
				onUserStateRefreshed(orderId);
			}

			@Override
			public void onError(Throwable e) {
				Timber.w(e, "Unable to refresh the user state after order %d", orderId);
				onUserStateRefreshed(orderId);
			}
		});
	}

	private void onUserStateRefreshed(long orderId) {
		// Credits products become credits, not tickets.
		if (purchaseState.getProduct() != null && purchaseState.getProduct().getProductType() == ProductType.CREDITS) {
			deliver(new Action1<ProcessingOrderView>() {
				@Override
				public void call(ProcessingOrderView view) {
					view.goToHomeView();
				}
			});
		}
		else {
			// The order id is the reference for the ticket fetch.
			fetchTicketsTask.setOrderRef(orderId);
			fetchTicketsTask.execute(new TicketSubscriber());
		}
	}

	private void deliver(Action1<ProcessingOrderView> outcome) {
		// With a view the outcome runs at once; otherwise it replaces any parked one, so only the
		// latest is kept.
		if (hasView()) {
			outcome.call(getView());
		}
		else {
			pendingOutcome = outcome;
		}
	}

	private void showErrorMessage(final int messageResId, final DismissCallback callback) {
		deliver(new Action1<ProcessingOrderView>() {
			@Override
			public void call(ProcessingOrderView view) {
				view.showErrorMessage(messageResId, callback);
			}
		});
	}

	private void showError(final ErrorKind kind, final Throwable throwable, final DismissCallback callback) {
		deliver(new Action1<ProcessingOrderView>() {
			@Override
			public void call(ProcessingOrderView view) {
				view.showError(kind, throwable, callback);
			}
		});
	}

	/**
	 * The view may be gone when the dialog is accepted, so each navigation callback checks hasView
	 * first.
	 */
	private final DismissCallback toCheckout = new DismissCallback() {
		@Override
		public void onDismissed() {
			if (hasView()) {
				getView().showCheckoutView();
			}
		}
	};

	private final DismissCallback toPassword = new DismissCallback() {
		@Override
		public void onDismissed() {
			if (hasView()) {
				getView().showPasswordView();
			}
		}
	};

	private final DismissCallback toHome = new DismissCallback() {
		@Override
		public void onDismissed() {
			if (hasView()) {
				getView().goToHomeView();
			}
		}
	};

	// Failures before the order was accepted: the purchase can be tried again from the checkout.
	private void onPlaceOrderError(ErrorKind kind, Throwable throwable) {
		// Only SsgHttpException carries a server code; other failures get 0 and are told apart by
		// their ErrorKind.
		int code = throwable instanceof SsgHttpException ? ((SsgHttpException) throwable).code() : 0;

		// Checks run in order: password codes go back to password entry, an inactive item or order
		// sets the purge flag and goes home, network errors go back to checkout, anything else
		// goes home. For example, a connection failure with kind NETWORK and no server code leads
		// to the checkout.
		if (code == ErrorCode.INVALID_PASSWORD) {
			showErrorMessage(R.string.processing_order_error_wrong_password, toPassword);
		}
		else if (code == ErrorCode.INVALID_PASSWORD_EXCEEDED_FAILED_ATTEMPT_LIMIT) {
			showErrorMessage(R.string.processing_order_error_password_locked, toPassword);
		}
		else if (code == ErrorCode.ORDER_ITEM_NOT_ACTIVE || code == ErrorCode.ORDER_NOT_IN_ACTIVE_OR_ELIGIBLE_STATE) {
			// Set before the error is shown, so the flag holds even when no view is attached.
			shouldPurgeProducts.set(true);
			showError(kind, throwable, toHome);
		}
		else if (kind == ErrorKind.NETWORK) {
			showError(kind, throwable, toCheckout);
		}
		else {
			showError(kind, throwable, toHome);
		}
	}

	private class OrderIdSubscriber extends ErrorHandlingSubscriber<OrderId> {

		@Override
		public void onNext(OrderId orderId) {
			// The task gets the id and the request before it is executed.
			placeOrderTask.init(orderId.id(), createPlaceOrder());
			placeOrderTask.execute(new PlaceOrderSubscriber(orderId.id()));
		}

		/**
		 * Empty: only onNext and errors drive the flow.
		 */
		@Override
		public void onCompleted() {
		}

		@Override
		protected void handleError(ErrorKind errorKind, Throwable e) {
			onPlaceOrderError(errorKind, e);
		}
	}

	private class PlaceOrderSubscriber extends ErrorHandlingSubscriber<SsgResponse<Void>> {

		private final long orderId;

		PlaceOrderSubscriber(long orderId) {
			this.orderId = orderId;
		}

		@Override
		public void onNext(SsgResponse<Void> response) {
			// An HTTP error response is wrapped so it takes the same path as a thrown
			// SsgHttpException.
			if (response.isHttpError()) {
				onPlaceOrderError(ErrorKind.SSG, new SsgHttpException(response));
			}
			else {
				// Success starts waiting on the same order id that was placed.
				awaitCompletion(orderId);
			}
		}

		@Override
		public void onCompleted() {
		}

		@Override
		protected void handleError(ErrorKind errorKind, Throwable e) {
			onPlaceOrderError(errorKind, e);
		}
	}

	// Failures after the order was accepted: the outcome is notified later, so the user goes home.
	private class CompletionSubscriber extends ErrorHandlingSubscriber<Boolean> {

		private final long orderId;

		CompletionSubscriber(long orderId) {
			this.orderId = orderId;
		}

		@Override
		public void onNext(Boolean completed) {
			// false means the first value was not a completed state.
			if (completed) {
				onOrderCompleted(orderId);
			}
			else {
				showErrorMessage(R.string.checkout_error_message, toCheckout);
			}
		}

		@Override
		public void onCompleted() {
		}

		@Override
		protected void handleError(ErrorKind errorKind, Throwable e) {
			// Errors while waiting, including the empty case of first(), send the user home.
			showError(errorKind, e, toHome);
		}
	}

	private class TicketSubscriber extends ErrorHandlingSubscriber<Ticket> {

		@Override
		public void onNext(final Ticket ticket) {
			// The ticket id goes to the notification center before delivery, whether or not a view
			// is attached.
			notificationCenter.pushTicketId(ticket.id());
			deliver(new Action1<ProcessingOrderView>() {
				@Override
				public void call(ProcessingOrderView view) {
					view.showTicket(ticket.id());
				}
			});
		}

		@Override
		public void onCompleted() {
		}

		@Override
		protected void handleError(ErrorKind errorKind, Throwable e) {
			showError(errorKind, e, toHome);
		}
	}
}
