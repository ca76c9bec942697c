/*
 * Hosts the app's screens in four Conductor routers: overlay, navigation drawer, main content and
 * start zone. A Dagger component from MainApp injects its dependencies. Lifecycle, low-memory and
 * activity-result callbacks are republished on RxRelay streams for RxLifecycle and other
 * subscribers. On first creation the main root comes from the newest active ticket, or else
 * HomeController; a ticket-details deep link skips that lookup. Each resume passes the current
 * intent to handleIntent, which acts only on a link whose extras or URI differ from the last
 * consumed intent, and that intent survives recreation through the saved state.
 */
package dk.velrilia.projects.dmm;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.velrilia.common.reactive.subscriber.DefaultSubscriber;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.TicketRepository;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.common.PermissionRequester;
import dk.velrilia.projects.dmm.common.checks.AppNavigation;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.common.location.LocationLookup;
import dk.velrilia.projects.dmm.di.Injector;
import dk.velrilia.projects.dmm.di.InjectorProvider;
import dk.velrilia.projects.dmm.di.MainActivityComponent;
import dk.velrilia.projects.dmm.di.MainActivityModule;
import dk.velrilia.projects.dmm.di.controller.ControllerBuilder;
import dk.velrilia.projects.dmm.di.controller.ControllerBuilderFactory;
import dk.velrilia.projects.dmm.home.presentation.HomeController;
import dk.velrilia.projects.dmm.navigationdrawer.presentation.NavigationDrawerController;
import dk.velrilia.projects.dmm.overlay.version.PrepaidZoneWarningDialog;
import dk.velrilia.projects.dmm.overlay.version.VersionChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class MainActivity extends AppCompatActivity implements com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>, ActivityResultSource, InjectorProvider, ControllerBuilderFactory, StringListSource, ActivitySource {
	/**
	 * Result of the start-up ticket lookup. ticketId is -1 when availability is UNAVAILABLE.
	 */
	private static class TicketStatus {
		private enum Availability {
			AVAILABLE,
			UNAVAILABLE
		}

		private long ticketId;
		private Availability availability;

		private TicketStatus(long ticketId, Availability availability) {
			this.ticketId = ticketId;
			this.availability = availability;
		}

		private static TicketStatus unavailable() {
			return new TicketStatus(-1, Availability.UNAVAILABLE);
		}

		private static TicketStatus available(long ticketId) {
			return new TicketStatus(ticketId, Availability.AVAILABLE);
		}
	}

	/**
	 * Its only value is published on memoryRelay from onLowMemory, and observeActivities delivers
	 * it.
	 */
	public enum ActivityEvent {
		LOW_MEMORY_EVENT
	}

	@BindView(R.id.drawer_layout)
	DrawerLayout drawerLayout;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.app_bar_layout)
	AppBarLayout appBarLayout;

	@BindView(R.id.controller_container)
	ViewGroup mainContent;

	@BindView(R.id.navigation_drawer_root)
	FrameLayout navigationDrawerRoot;

	@BindView(R.id.start_zone_root)
	ViewGroup startZoneRoot;

	@BindView(R.id.overlay_root)
	ViewGroup overlayRoot;

	/**
	 * None of these fields is assigned in this class. onCreate relies on them once its inject call
	 * has run.
	 */
	TicketRepository ticketSource;

	Clock serverClock;

	LocationLookup segmentsSource;

	Map<String, javax.inject.Provider<ControllerBuilder>> controllers;

	VersionChecker overlayComponent;

	ContentContainer contentContainer;

	PermissionRequester permissionHandler;

	PrepaidZoneWarningDialog overlayHelper;

	/**
	 * dagger.Lazy hands back the same instance on each get, so all four routers in onCreate come
	 * from one lifecycle handler.
	 */
	dagger.Lazy<com.bluelinelabs.conductor.internal.LifecycleHandler> routerFactory;

	private Unbinder unbinder;
	/**
	 * Last intent passed to handleIntent. It is saved in onSaveInstanceState and restored later,
	 * so the same deep link is not opened again after recreation.
	 */
	private Intent consumedIntent;
	/**
	 * Stays null when onCreate returns before the ticket lookup. onDestroy checks for that.
	 */
	private Subscription ticketSubscription;
	private Router navigationDrawerRouter;
	private Router mainRouter;
	private Router overlayRouter;

	/**
	 * Also returned as the Injector for every controller in createInjector.
	 */
	private MainRouter routerManager;

	/**
	 * Each relay wraps a PublishRelay, so subscribers get only events emitted after they
	 * subscribe. SerializedRelay orders calls that come from different threads.
	 */
	private final com.jakewharton.rxrelay.SerializedRelay<com.trello.rxlifecycle.android.ActivityEvent, com.trello.rxlifecycle.android.ActivityEvent> lifecycleRelay = new com.jakewharton.rxrelay.SerializedRelay<>(com.jakewharton.rxrelay.PublishRelay.create());
	private final com.jakewharton.rxrelay.SerializedRelay<ActivityEvent, ActivityEvent> memoryRelay = new com.jakewharton.rxrelay.SerializedRelay<>(com.jakewharton.rxrelay.PublishRelay.create());
	private final com.jakewharton.rxrelay.SerializedRelay<ActivityResult, ActivityResult> resultRelay = new com.jakewharton.rxrelay.SerializedRelay<>(com.jakewharton.rxrelay.PublishRelay.create());

	/**
	 * Set on the first getData call and returned unchanged after that.
	 */
	private Observable<List<String>> cachedLabels;


	/**
	 * Binds a source to the lifecycle of this activity up to the given event.
	 */
	@Override
	public final <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent event) {

		return com.trello.rxlifecycle.RxLifecycle.bindUntilEvent(lifecycleRelay, event);
	}

	/**
	 * Binds a source to the lifecycle of this activity until the corresponding closing event.
	 */
	@Override
	public final <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindToLifecycle() {
		// RxLifecycleAndroid ends the stream at the matching closing event. For example,
		// subscribing after RESUME completes at PAUSE, and after CREATE completes at DESTROY.
		return com.trello.rxlifecycle.android.RxLifecycleAndroid.bindActivity(lifecycleRelay);
	}

	@Override
	public Injector createInjector(Controller controller) {
		// The controller argument is not used; every controller gets the same MainRouter.
		return routerManager;
	}

	@Override
	public ControllerBuilder builderFor(String tag) {
		// A tag missing from the map gives null, and calling get on it throws
		// NullPointerException.
		return controllers.get(tag).get();
	}

	@Override
	public Observable<ActivityResult> getRequestCode() {
		// Results delivered before a subscriber attaches are not replayed.
		return resultRelay.asObservable();
	}

	@Override
	public Observable<List<String>> getData() {
		if (cachedLabels == null) {
			cachedLabels = segmentsSource.getNearbyStores();
		}
		return cachedLabels;
	}

	protected void handleIntent(Intent intent) {
		timber.log.Timber.d("parseIntent called with intent=%s", intent);
		timber.log.Timber.d("parseIntent called with consumedIntent=%s", consumedIntent);

		if (intent != null) {
			// Both are null when no intent has been consumed yet, so any URI then counts as new.
			Bundle cachedBundle = consumedIntent != null ? consumedIntent.getExtras() : null;
			Uri cachedUri = consumedIntent != null ? consumedIntent.getData() : null;

			boolean intentUpdated = false;

			Bundle bundle = intent.getExtras();

			timber.log.Timber.d("parseIntent called with bundle=%s", bundle);
			if (bundle != null) {
				// intentUpdated can only become true when the new intent has extras and they
				// differ from the consumed intent's extras.
				intentUpdated = !AppUtils.bundlesEqual(bundle, cachedBundle);
			}

			Uri data = intent.getData();

			timber.log.Timber.d("parseIntent called with data=%s", data);
			/**
			 * Only handle the link when the extras changed or the link differs from the one already consumed.
			 */
			if (data != null && (intentUpdated || !data.equals(cachedUri))) {
				// A path such as /open/ticketList/ticketDetails yields the segments open,
				// ticketList and ticketDetails. The check below compares them case-insensitively.
				List<String> segments = data.getPathSegments();

				String action = segments.get(0);
				String listName = segments.get(1);
				String detailsName = segments.get(2);

				if (bundle != null && "open".equalsIgnoreCase(action) && "ticketList".equalsIgnoreCase(listName) && "ticketDetails".equalsIgnoreCase(detailsName)) {
					// The ticket id comes from the "keyTicketId" extra. The whole main backstack
					// is replaced with a fade.
					mainRouter.setBackstack(AppNavigation.createRootControllers(bundle.getLong("keyTicketId")), new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());
				}
			}
		}

		// The intent is recorded even when it is null or was not acted on. A later onResume with
		// the same intent then finds equal extras and URI and does nothing.
		consumedIntent = intent;
	}

	@Override
	public Observable<ActivityEvent> observeActivities() {
		return memoryRelay.asObservable();
	}

	@Override
	public final Observable<com.trello.rxlifecycle.android.ActivityEvent> lifecycle() {
		return lifecycleRelay.asObservable();
	}

	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	public AppBarLayout getAppBarLayout() {
		return appBarLayout;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is published before the superclass handles it. Note that create takes the
		// result code first, unlike this callback's parameters.
		resultRelay.call(ActivityResult.create(resultCode, requestCode, data));
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		/**
		 * The overlay router, the last controller of the navigation drawer and the main router are asked first;
		 * the default behaviour only runs when none of them takes the back press.
		 */
		if (!overlayRouter.handleBack()) {
			Controller currentController = null;

			// After the loop, currentController holds the last transaction's controller, the top
			// of the drawer backstack.
			for (RouterTransaction rt : navigationDrawerRouter.getBackstack()) {
				currentController = rt.controller();
			}

			if (currentController != null && !currentController.handleBack()) {
				if (!mainRouter.handleBack()) {
					super.onBackPressed();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((MainActivityComponent) ((MainActivityComponent.Builder) MainApp.from(this)
				.componentFor(MainActivity.class))
				.withModule(new MainActivityModule(this))
				.build())
				.inject(this);


		// Inflation has to come before ButterKnife.bind, because the bound views live in this
		// layout.
		getLayoutInflater().inflate(R.layout.activity_main, contentContainer.getContentView(this));

		unbinder = ButterKnife.bind(this);

		setSupportActionBar(toolbar);

		// Locked closed means the user cannot swipe the drawer open.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		// Routers are created after binding because their containers are bound views. Passing
		// savedInstanceState lets Conductor restore each router's backstack.
		this.overlayRouter = routerFactory.get().getRouter(overlayRoot, savedInstanceState);
		this.navigationDrawerRouter = routerFactory.get().getRouter(navigationDrawerRoot, savedInstanceState);
		this.mainRouter = routerFactory.get().getRouter(mainContent, savedInstanceState);
		Router startZoneOverlayRouter = routerFactory.get().getRouter(startZoneRoot, savedInstanceState);

		routerManager = new MainRouter.Builder(this)
			.addController(overlayRouter, "OverlayRouter")
			.addController(navigationDrawerRouter, "NavigationDrawerRouter")
			.addController(mainRouter, "MainRouter")
			.addController(startZoneOverlayRouter, "StartZoneRouter")
			.build();

		routerManager.rebindRouters();

		// CREATE is emitted only once the routers exist, so streams bound to it start with them in
		// place.
		lifecycleRelay.call(com.trello.rxlifecycle.android.ActivityEvent.CREATE);

		// A restored drawer backstack keeps its root; a new NavigationDrawerController is set only
		// on a fresh start.
		if (!navigationDrawerRouter.hasRootController()) {
			navigationDrawerRouter.setRoot(RouterTransaction.with(new NavigationDrawerController()).tag("NavigationDrawerController"));
		}

		// A ticket-details deep link is opened later, from onResume through handleIntent. A
		// restored main root is kept. In both cases no ticket lookup runs.
		if (isTicketDetailsIntent(getIntent()) || mainRouter.hasRootController()) {
			return;
		}

		// An active ticket opens its ticket backstack; otherwise HomeController becomes the root.
		// Errors, including the lookup's timeouts, also fall back to HomeController.
		ticketSubscription = loadTicketStatus().subscribe(new DefaultSubscriber<MainActivity.TicketStatus>() {
			@Override
			public void onNext(MainActivity.TicketStatus ticketStatus) {
				if (ticketStatus.availability == TicketStatus.Availability.AVAILABLE) {
					mainRouter.setBackstack(AppNavigation.createRootControllers(ticketStatus.ticketId), new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());
				} else {
					mainRouter.setRoot(RouterTransaction.with(new HomeController()));
				}
			}

			@Override
			public void onError(Throwable e) {
				timber.log.Timber.w(e, "Could not get tickets, defaulting to HomeController");

				mainRouter.setRoot(RouterTransaction.with(new HomeController()));
			}
		});
	}

	@Override
	protected void onDestroy() {
		// DESTROY goes out first, so streams bound to the lifecycle end before the views are
		// released.
		lifecycleRelay.call(com.trello.rxlifecycle.android.ActivityEvent.DESTROY);

		if (ticketSubscription != null) ticketSubscription.unsubscribe();
		super.onDestroy();
		// Views are unbound last, after the superclass has torn down.
		unbinder.unbind();
	}

	@Override
	public void onLowMemory() {
		memoryRelay.call(ActivityEvent.LOW_MEMORY_EVENT);
		super.onLowMemory();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent lets the following onResume pass it to handleIntent through
		// getIntent.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		lifecycleRelay.call(com.trello.rxlifecycle.android.ActivityEvent.PAUSE);
		super.onPause();
	}

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Android calls this after onCreate and before onResume. handleIntent therefore compares
		// against the restored intent, while isTicketDetailsIntent in onCreate still sees null.
		consumedIntent = savedInstanceState.getParcelable("MainActivity.consumedIntent");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleRelay.call(com.trello.rxlifecycle.android.ActivityEvent.RESUME);
		// The container's hook runs on every resume, not only the first one.
		contentContainer.onAttach(this);
		handleIntent(getIntent());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("MainActivity.consumedIntent", consumedIntent);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		lifecycleRelay.call(com.trello.rxlifecycle.android.ActivityEvent.START);
	}

	@Override
	protected void onStop() {
		lifecycleRelay.call(com.trello.rxlifecycle.android.ActivityEvent.STOP);
		super.onStop();
	}


	/**
	 * Returns true only when the intent has extras, its URI differs from the consumed one, and the
	 * segments read open, ticketList, ticketDetails. Unlike handleIntent, changed extras alone do
	 * not count.
	 */
	private boolean isTicketDetailsIntent(Intent intent) {
		if (intent != null) {
			Bundle cachedBundle = consumedIntent != null ? consumedIntent.getExtras() : null;
			Uri cachedUri = consumedIntent != null ? consumedIntent.getData() : null;

			Bundle bundle = intent.getExtras();

			if (bundle != null) {
				AppUtils.bundlesEqual(bundle, cachedBundle);
			}

			Uri data = intent.getData();

			if (data != null && !data.equals(cachedUri)) {
				List<String> segments = data.getPathSegments();

				String action = segments.get(0);
				String listName = segments.get(1);
				String detailsName = segments.get(2);

				return bundle != null && "open".equalsIgnoreCase(action) && "ticketList".equalsIgnoreCase(listName) && "ticketDetails".equalsIgnoreCase(detailsName);
			}
		}

		return false;
	}

	/**
	 * Pairs the tickets with the server time (or the local time when that fails), keeps the active ones ordered by
	 * activation time, newest first, and falls back to an unavailable status.
	 */
	private Observable<TicketStatus> loadTicketStatus() {
		// The server time gets 100 ms to arrive. Any error, including the timeout, is replaced by
		// the local time, so this stream does not fail.
		Observable<Date> serverTime = serverClock.observeNow()
			.timeout(100, TimeUnit.MILLISECONDS)
			.onErrorReturn(new rx.functions.Func1<Throwable, Date>() {
				@Override
				public Date call(Throwable throwable) {
					timber.log.Timber.w(throwable, "Could not get server time, defaulting to local time");
					return DateTime.now().toDate();
				}
			});

		// Only the first ticket list is used, fetched on the io scheduler. withLatestFrom pairs
		// that list only once serverTime has emitted; a list emitted earlier is dropped, the
		// stream ends empty and defaultIfEmpty gives the unavailable status. The outer first keeps
		// the top-sorted ticket, and a 500 ms timeout turns a slow chain into an error for
		// onCreate's onError. Results are delivered on the main thread, where the subscriber calls
		// the router.
		return ticketSource.getTickets()
			.subscribeOn(Schedulers.io())
			.first()
			.withLatestFrom(
				serverTime,
				new rx.functions.Func2<List<Ticket>, Date, List<Pair<Ticket, Date>>>() {
					@Override
					public List<Pair<Ticket, Date>> call(List<Ticket> tickets, Date date) {
						List<Pair<Ticket, Date>> pairs = new ArrayList<>();

						// Every ticket is paired with the same time, so the filter below judges
						// them all against one moment.
						for (Ticket ticket : tickets) {
							pairs.add(new Pair<Ticket, Date>(ticket, date));
						}

						return pairs;
					}
				}
			)
			.flatMapIterable(
				new rx.functions.Func1<List<Pair<Ticket, Date>>, List<Pair<Ticket, Date>>>() {
					// Returning the list unchanged flattens it into one emission per pair.
					@Override
					public List<Pair<Ticket, Date>> call(List<Pair<Ticket, Date>> pairs) {
						return pairs;
					}
				}
			)
			.filter(
				new rx.functions.Func1<Pair<Ticket, Date>, Boolean>() {
					@Override
					public Boolean call(Pair<Ticket, Date> pair) {
						// Tickets not active at the paired time are dropped before sorting.
						return pair.first.isActive(pair.second);
					}
				}
			)
			.sorted(
				new rx.functions.Func2<Pair<Ticket, Date>, Pair<Ticket, Date>, Integer>() {
					@Override
					public Integer call(Pair<Ticket, Date> pair1, Pair<Ticket, Date> pair2) {
						// pair2 is compared to pair1, so the order is descending. Tickets active
						// at 10:00 and 12:00 come out as 12:00 first.
						return pair2.first.activeAt().compareTo(pair1.first.activeAt());
					}
				}
			)
			.map(
				new rx.functions.Func1<Pair<Ticket, Date>, TicketStatus>() {
					@Override
					public TicketStatus call(Pair<Ticket, Date> pair) {
						return TicketStatus.available(pair.first.id());
					}
				}
			)
			.defaultIfEmpty(TicketStatus.unavailable())
			.first()
			.timeout(
				500, TimeUnit.MILLISECONDS
			)
			.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
	}
}
