/*
 * Sets up the application when it starts. It records the installed version code in private
 * preferences and wipes app data when no usable previous code is stored. It then builds the root
 * Dagger component and injects itself, clears stored products after an upgrade from an older code,
 * and fixes the font scale at 1. It also hands out per-activity component builders, keyed by
 * activity class.
 */
package dk.velrilia.projects.dmm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.velrilia.ticketing.ProductRepository;

import dk.velrilia.projects.dmm.common.IntPreference;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.di.AppComponent;
import dk.velrilia.projects.dmm.di.activity.ComponentBuilder;
import dk.velrilia.projects.dmm.di.activity.ComponentFactory;
import dk.velrilia.projects.dmm.push.PushEventSubscriber;
import dk.velrilia.projects.dmm.push.handler.CreditsAccountUpdateSubscriber;
import dk.velrilia.projects.dmm.push.handler.GeneralNotificationSubscriber;
import dk.velrilia.projects.dmm.push.handler.PaymentCardSubscriber;
import dk.velrilia.projects.dmm.push.handler.TicketPushSubscriber;

import java.util.Map;

public class MainApp extends Application implements ComponentFactory {
	/**
	 * Set in onCreate, so getInstance returns null before then.
	 */
	private static MainApp instance;

	public static MainApp getInstance() {
		return instance;
	}

	TicketPushSubscriber dataModule;

	PaymentCardSubscriber storageModule;

	CreditsAccountUpdateSubscriber networkModule;

	Map<Class<? extends Activity>, javax.inject.Provider<ComponentBuilder>> activityComponents;

	ProductRepository ticketManager;

	GeneralNotificationSubscriber settingsModule;

	PushEventSubscriber appComponent;

	private AppComponent rootComponent;


	public static ComponentFactory from(Context context) {
		// The application object has to implement ComponentFactory, or this cast throws
		// ClassCastException.
		return (ComponentFactory) context.getApplicationContext();
	}

	private void applyFontScale(Configuration configuration) {
		/**
		 * Forces the font scale to 1.0f regardless of the system setting.
		 */
		configuration.fontScale = 1f;
		// The metrics are refreshed from the default display before scaledDensity is recomputed.
		// With fontScale 1 and density 2.0, scaledDensity becomes 2.0.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		metrics.scaledDensity = configuration.fontScale * metrics.density;
		getBaseContext().getResources().updateConfiguration(configuration, metrics);
	}

	private void initAnalytics() {
	}

	private void initLogging() {
	}

	@Override
	public ComponentBuilder componentFor(Class<? extends Activity> clazz) {
		// A class with no entry gives null from the map, and calling get on it throws
		// NullPointerException.
		return activityComponents.get(clazz).get();
	}

	/**
	 * Injection runs between the logging and analytics setup, so the injected fields are filled by
	 * the time analytics setup runs.
	 */
	public void setRootComponent(AppComponent rootComponent) {
		this.rootComponent = rootComponent;
		initLogging();
		this.rootComponent.inject(this);
		initAnalytics();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;

		IntPreference codePreference = new IntPreference(getSharedPreferences("dot_two_dot_oh", Context.MODE_PRIVATE), "version_code");

		// Read before any clearing, so the upgrade check below still compares against the code
		// stored by the previous run.
		int previousVersion = codePreference.get();

		// No stored code, or a stored -1, wipes app data. The preference is then opened again over
		// the same file and key.
		if (!codePreference.isSet() || previousVersion == -1) {
			AppUtils.clearAppData(this);

			codePreference = new IntPreference(getSharedPreferences("dot_two_dot_oh", Context.MODE_PRIVATE), "version_code");
		}

		// The current code is stored on every start, so the next run compares against this one.
		codePreference.set(AppUtils.getVersionCode(this));

		// Crashlytics is set up through Fabric only when FeatureFlags.FLAG_TWO is true.
		if (FeatureFlags.FLAG_TWO) {
			io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
		}

		/**
		 * Only builds the default component when none has been set before.
		 */
		if (rootComponent == null) {
			setRootComponent(AppComponent.Factory.create(this));
		}

		// Runs only when the current code is greater than the stored one and the stored one is at
		// most 213001. The root component is set just above, so its injection has already run.
		if (AppUtils.getVersionCode(this) > previousVersion && previousVersion <= 213001) {
			/**
			 * Clears the product data after an upgrade from an older version.
			 */
			ticketManager.clearProducts()
				.subscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						timber.log.Timber.d("App Upgrade Detected - Product Database Successfully Cleared.");
					}
				});
		}

		// Runs on every start, after the component setup, using the resources' current
		// configuration.
		applyFontScale(getResources().getConfiguration());
	}
}
