package dk.velrilia.projects.dmm;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.h.j;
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

public class MainActivity extends AppCompatActivity implements com.d.a.a_2<com.d.a.a.a_2>, ActivityResultSource, InjectorProvider, ControllerBuilderFactory, StringListSource, ActivitySource {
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

	TicketRepository ticketSource;

	Clock serverClock;

	LocationLookup segmentsSource;

	Map<String, javax.a.a_2<ControllerBuilder>> controllers;

	VersionChecker overlayComponent;

	ContentContainer contentContainer;

	PermissionRequester permissionHandler;

	PrepaidZoneWarningDialog overlayHelper;

	a.a_2<com.bluelinelabs.conductor.b.b_2> routerFactory;

	private Unbinder unbinder;
	private Intent consumedIntent;
	private Subscription ticketSubscription;
	private Router navigationDrawerRouter;
	private Router mainRouter;
	private Router overlayRouter;

	private MainRouter routerManager;

	private final com.jakewharton.b.g_2<com.d.a.a.a_2, com.d.a.a.a_2> lifecycleRelay = new com.jakewharton.b.g_2<>(com.jakewharton.b.c_2.a());
	private final com.jakewharton.b.g_2<ActivityEvent, ActivityEvent> memoryRelay = new com.jakewharton.b.g_2<>(com.jakewharton.b.c_2.a());
	private final com.jakewharton.b.g_2<ActivityResult, ActivityResult> resultRelay = new com.jakewharton.b.g_2<>(com.jakewharton.b.c_2.a());

	private Observable<List<String>> cachedLabels;


	/**
	 * Binds a source to the lifecycle of this activity up to the given event.
	 */
	@Override
	public final <T> com.d.a.b_2<T> a(com.d.a.a.a_2 event) {

		return com.d.a.c_2.a(lifecycleRelay, event);
	}
	@Override
	public Injector createInjector(Controller controller) {
		return routerManager;
	}

	@Override
	public ControllerBuilder builderFor(String tag) {
		return controllers.get(tag).a();
	}

	@Override
	public Observable<ActivityResult> getRequestCode() {
		return resultRelay.e();
	}

	@Override
	public Observable<List<String>> getData() {
		if (cachedLabels == null) {
			cachedLabels = segmentsSource.getNearbyStores();
		}
		return cachedLabels;
	}

	protected void handleIntent(Intent intent) {
		g.a.a_2.a("parseIntent called with intent=%s", intent);
		g.a.a_2.a("parseIntent called with consumedIntent=%s", consumedIntent);

		if (intent != null) {
			Bundle cachedBunle = consumedIntent != null ? consumedIntent.getExtras() : null;
			Uri cachedUri = consumedIntent != null ? consumedIntent.getData() : null;

			boolean intentUpdated = false;

			Bundle bundle = intent.getExtras();

			g.a.a_2.a("parseIntent called with bundle=%s", bundle);
			if (bundle != null) {
				intentUpdated = !AppUtils.bundlesEqual(bundle, cachedBunle);
			}

			Uri data = intent.getData();

			g.a.a_2.a("parseIntent called with data=%s", data);
			/**
			 * Only handle the link when the extras changed or the link differs from the one already consumed.
			 */
			if (data != null && (intentUpdated || !data.equals(cachedUri))) {
				List<String> segments = data.getPathSegments();

				String action = segments.get(0);
				String listName = segments.get(1);
				String detailsName = segments.get(2);

				if ("open".equalsIgnoreCase(action) && "ticketList".equalsIgnoreCase(listName) && "ticketDetails".equalsIgnoreCase(detailsName)) {
					mainRouter.a(AppNavigation.createRootControllers(bundle.getLong("keyTicketId")), new com.bluelinelabs.conductor.a.b_2());
				}
			}
		}

		consumedIntent = intent;
	}

	@Override
	public Observable<ActivityEvent> observeActivities() {
		return memoryRelay.e();
	}

	@Override
	public final Observable<com.d.a.a.a_2> h_() {
		return lifecycleRelay.e();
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
		resultRelay.call(ActivityResult.create(resultCode, requestCode, data));
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		/**
		 * The overlay router, the last controller of the navigation drawer and the main router are asked first;
		 * the default behaviour only runs when none of them takes the back press.
		 */
		if (!overlayRouter.j()) {
			Controller currentController = null;

			for (RouterTransaction rt : navigationDrawerRouter.o()) {
				currentController = rt.b();
			}

			if (currentController != null && !currentController.n()) {
				if (!mainRouter.j()) {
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


		getLayoutInflater().inflate(R.layout.activity_main, contentContainer.getContentView(this));

		unbinder = ButterKnife.bind(this);

		setSupportActionBar(toolbar);

		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		this.overlayRouter = routerFactory.a().a(overlayRoot, savedInstanceState);
		this.navigationDrawerRouter = routerFactory.a().a(navigationDrawerRoot, savedInstanceState);
		this.mainRouter = routerFactory.a().a(mainContent, savedInstanceState);
		Router startZoneOverlayRouter = routerFactory.a().a(startZoneRoot, savedInstanceState);

		routerManager = new MainRouter.Builder(this)
			.addController(overlayRouter, "OverlayRouter")
			.addController(navigationDrawerRouter, "NavigationDrawerRouter")
			.addController(mainRouter, "MainRouter")
			.addController(startZoneOverlayRouter, "StartZoneRouter")
			.build();

		routerManager.destroy();

		lifecycleRelay.call(com.d.a.a.a_2.CREATE);

		if (!navigationDrawerRouter.p()) {
			navigationDrawerRouter.b(RouterTransaction.a(new NavigationDrawerController()).a("NavigationDrawerController"));
		}

		if (isTicketDetailsIntent(getIntent()) || mainRouter.p()) {
			return;
		}

		ticketSubscription = loadTicketStatus().b(new DefaultSubscriber<MainActivity.TicketStatus>() {
			@Override
			public void onNext(MainActivity.TicketStatus ticketStatus) {
				if (ticketStatus.availability == TicketStatus.Availability.AVAILABLE) {
					mainRouter.a(AppNavigation.createRootControllers(ticketStatus.ticketId), new com.bluelinelabs.conductor.a.b_2());
				} else {
					mainRouter.b(RouterTransaction.a(new HomeController()));
				}
			}

			@Override
			public void onError(Throwable e) {
				g.a.a_2.a(e, "Could not get tickets, defaulting to HomeController");

				mainRouter.b(RouterTransaction.a(new HomeController()));
			}
		});
	}

	@Override
	protected void onDestroy() {
		lifecycleRelay.call(com.d.a.a.a_2.DESTROY);

		if (ticketSubscription != null) ticketSubscription.unsubscribe();
		super.onDestroy();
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
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		lifecycleRelay.call(com.d.a.a.a_2.PAUSE);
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
		consumedIntent = savedInstanceState.getParcelable("MainActivity.consumedIntent");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleRelay.call(com.d.a.a.a_2.RESUME);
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
		lifecycleRelay.call(com.d.a.a.a_2.START);
	}

	@Override
	protected void onStop() {
		lifecycleRelay.call(com.d.a.a.a_2.STOP);
		super.onStop();
	}


	private boolean isTicketDetailsIntent(Intent intent) {
		if (intent != null) {
			Bundle cachedBunle = consumedIntent != null ? consumedIntent.getExtras() : null;
			Uri cachedUri = consumedIntent != null ? consumedIntent.getData() : null;

			Bundle bundle = intent.getExtras();

			if (bundle != null) {
				AppUtils.bundlesEqual(bundle, cachedBunle);
			}

			Uri data = intent.getData();

			if (data != null && !data.equals(cachedUri)) {
				List<String> segments = data.getPathSegments();

				String action = segments.get(0);
				String listName = segments.get(1);
				String detailsName = segments.get(2);

				return "open".equalsIgnoreCase(action) && "ticketList".equalsIgnoreCase(listName) && "ticketDetails".equalsIgnoreCase(detailsName);
			}
		}

		return false;
	}

	/**
	 * Pairs the tickets with the server time (or the local time when that fails), keeps the active ones ordered by
	 * activation time, newest first, and falls back to an unavailable status.
	 */
	private Observable<TicketStatus> loadTicketStatus() {
		Observable<Date> serverTime = serverClock.observeNow()
			.c(100, TimeUnit.MILLISECONDS)
			.k(new rx.c.f_2<Throwable, Date>() {
				@Override
				public Date call(Throwable throwable) {
					g.a.a_2.a(throwable, "Could not get server time, defaulting to local time");
					return DateTime.now().toDate();
				}
			});

		return ticketSource.getTickets()
			.b(Schedulers.io())
			.i()
			.a(
				serverTime,
				new rx.c.g_2<List<Ticket>, Date, List<j<Ticket, Date>>>() {
					@Override
					public List<j<Ticket, Date>> a(List<Ticket> tickets, Date date) {
						List<j<Ticket, Date>> pairs = new ArrayList<>();

						for (Ticket ticket : tickets) {
							pairs.add(new j<Ticket, Date>(ticket, date));
						}

						return pairs;
					}
				}
			)
			.g(
				new rx.c.f_2<List<j<Ticket, Date>>, List<j<Ticket, Date>>>() {
					@Override
					public List<j<Ticket, Date>> call(List<j<Ticket, Date>> pairs) {
						return pairs;
					}
				}
			)
			.e(
				new rx.c.f_2<j<Ticket, Date>, Boolean>() {
					@Override
					public Boolean call(j<Ticket, Date> pair) {
						return pair.a.isActive(pair.b);
					}
				}
			)
			.d(
				new rx.c.g_2<j<Ticket, Date>, j<Ticket, Date>, Integer>() {
					@Override
					public Integer a(j<Ticket, Date> pair1, j<Ticket, Date> pair2) {
						return pair2.a.activeAt().compareTo(pair1.a.activeAt());
					}
				}
			)
			.i(
				new rx.c.f_2<j<Ticket, Date>, TicketStatus>() {
					@Override
					public TicketStatus call(j<Ticket, Date> pair) {
						return TicketStatus.available(pair.a.id());
					}
				}
			)
			.b(TicketStatus.unavailable())
			.i()
			.c(
				500, TimeUnit.MILLISECONDS
			)
			.a(rx.a.b.a_2.a());
	}
}
