/*
 * Builds the app's dependency graph from AppModule, TicketingModule and AnalyticsModule and hands
 * it out through nested components. Builder.build checks the modules, and initialize wires the
 * app-wide providers in dependency order. inject gives MainApp its push subscribers and a map from
 * activity class to activity component builder. Each MainActivityComponentImpl adds activity-bound
 * providers and offers a RouterComponentBuilder under "Content". Each RouterComponentImpl fills a
 * map from controller class to injector factory and gives MainRouter a dispatcher over it, while
 * each flow component copies that map, adds its own steps and caches the state those steps share.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.moshi.Moshi;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.velrilia.common.core.auth.Credentials;
import com.velrilia.common.core.auth.TokenSource;
import com.velrilia.common.core.command.LoadingPolicy;
import com.velrilia.common.core.command.RetryPolicy;
import com.velrilia.common.core.request.RequestScheduler;
import com.velrilia.common.domain.command.CommandCallbacks;
import com.velrilia.common.domain.command.CommandScheduler;
import com.velrilia.common.domain.interactor.SubscribeScheduler;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.appversion.AppVersion;
import com.velrilia.ssg.push.Push;
import com.velrilia.ssg.retrofit2.SsgHttpErrorInterceptor;
import com.velrilia.ssg.signer.core.CredentialInvalidator;
import com.velrilia.ssg.signer.okhttp.AuthErrorInterceptor;
import com.velrilia.ssg.signer.okhttp.OkHttpSigner;
import com.velrilia.ssg.signer.provider.CredentialStore;
import com.velrilia.ssg.signer.provider.Registration;
import com.velrilia.ticketing.AccountRepository;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.OrderRepository;
import com.velrilia.ticketing.PaymentRepository;
import com.velrilia.ticketing.ProductRepository;
import com.velrilia.ticketing.TicketRepository;
import com.velrilia.ticketing.TicketingComponent;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import dk.velrilia.projects.dmm.ActivityResultSource;
import dk.velrilia.projects.dmm.ActivitySource;
import dk.velrilia.projects.dmm.Environment;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.MainActivityMembersInjector;
import dk.velrilia.projects.dmm.MainApp;
import dk.velrilia.projects.dmm.MainAppMembersInjector;
import dk.velrilia.projects.dmm.MainRouter;
import dk.velrilia.projects.dmm.MainRouterMembersInjector;
import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.ScreenModulesFactory;
import dk.velrilia.projects.dmm.StringListSource;
import dk.velrilia.projects.dmm.analytics.AnalyticsModule;
import dk.velrilia.projects.dmm.analytics.ProvideDebugFlagFactory;
import dk.velrilia.projects.dmm.analytics.ProvideFirebaseAnalyticsFactory;
import dk.velrilia.projects.dmm.analytics.ProvideFirebaseTrackableFactory;
import dk.velrilia.projects.dmm.analytics.ProvideGoogleTrackableFactory;
import dk.velrilia.projects.dmm.analytics.ProvideGoogleTrackerFactory;
import dk.velrilia.projects.dmm.analytics.ProvideTrackableMapFactory;
import dk.velrilia.projects.dmm.analytics.ProvideTrackerFactory;
import dk.velrilia.projects.dmm.analytics.event.EventTrackableMap;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.PermissionRequester;
import dk.velrilia.projects.dmm.common.PlayServicesManager;
import dk.velrilia.projects.dmm.common.SnackbarPresenter;
import dk.velrilia.projects.dmm.common.account.UserStateLoader;
import dk.velrilia.projects.dmm.common.account.UserStateLoaderFactory;
import dk.velrilia.projects.dmm.common.location.GpsStatus;
import dk.velrilia.projects.dmm.common.location.GpsStatusFactory;
import dk.velrilia.projects.dmm.common.network.SessionErrorInterceptor;
import dk.velrilia.projects.dmm.common.network.api.AccountApi;
import dk.velrilia.projects.dmm.common.network.api.TravelApi;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.credits.overview.loader.CreditsOverviewUseCase;
import dk.velrilia.projects.dmm.credits.overview.loader.CreditsOverviewUseCase_Factory;
import dk.velrilia.projects.dmm.credits.overview.presentation.CreditsOverviewController;
import dk.velrilia.projects.dmm.credits.overview.presentation.CreditsOverviewController_MembersInjector_Factory;
import dk.velrilia.projects.dmm.credits.overview.presentation.CreditsOverviewPresenter;
import dk.velrilia.projects.dmm.credits.overview.presentation.CreditsOverviewPresenterFactory;
import dk.velrilia.projects.dmm.di.activity.ActivityProvider;
import dk.velrilia.projects.dmm.di.activity.ComponentBuilder;
import dk.velrilia.projects.dmm.di.controller.ControllerBuilder;
import dk.velrilia.projects.dmm.di.controller.ControllerMapProvider;
import dk.velrilia.projects.dmm.enrollment.EnrollmentPrompt;
import dk.velrilia.projects.dmm.enrollment.aggregator.EnrollmentAggregator;
import dk.velrilia.projects.dmm.enrollment.aggregator.EnrollmentAggregatorFactory;
import dk.velrilia.projects.dmm.enrollment.aggregator.EnrollmentFlowController;
import dk.velrilia.projects.dmm.enrollment.aggregator.EnrollmentFlowControllerMembersInjector;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;
import dk.velrilia.projects.dmm.enrollment.msisdn.interactor.CountryUseCaseFactory;
import dk.velrilia.projects.dmm.enrollment.msisdn.interactor.PreselectCountryUseCase;
import dk.velrilia.projects.dmm.enrollment.msisdn.interactor.RequestOtpUseCase;
import dk.velrilia.projects.dmm.enrollment.msisdn.interactor.RequestOtpUseCaseFactory;
import dk.velrilia.projects.dmm.enrollment.msisdn.presentation.EnterMsisdnController;
import dk.velrilia.projects.dmm.enrollment.msisdn.presentation.EnterMsisdnControllerMembersInjector;
import dk.velrilia.projects.dmm.enrollment.msisdn.presentation.MsisdnPresenter;
import dk.velrilia.projects.dmm.enrollment.msisdn.presentation.MsisdnPresenterFactory;
import dk.velrilia.projects.dmm.enrollment.otp.presentation.EnterOtpController;
import dk.velrilia.projects.dmm.enrollment.otp.presentation.EnterOtpController_MembersInjector;
import dk.velrilia.projects.dmm.enrollment.otp.presentation.EnterOtpPresenter;
import dk.velrilia.projects.dmm.enrollment.otp.presentation.EnterOtpPresenter_Factory;
import dk.velrilia.projects.dmm.enrollment.otp.validation.ValidateOtpCall;
import dk.velrilia.projects.dmm.enrollment.otp.validation.ValidateOtpCallFactory;
import dk.velrilia.projects.dmm.enrollment.prompt.presentation.AddPaymentCardPromptController;
import dk.velrilia.projects.dmm.enrollment.prompt.presentation.AddPaymentCardPromptController_ToolbarInjector;
import dk.velrilia.projects.dmm.enrollment.terms.presentation.ShowTermsController;
import dk.velrilia.projects.dmm.enrollment.terms.presentation.ShowTermsControllerMembersInjector;
import dk.velrilia.projects.dmm.enrollment.terms.presentation.ShowTermsPresenter;
import dk.velrilia.projects.dmm.enrollment.terms.presentation.ShowTermsPresenter_Factory;
import dk.velrilia.projects.dmm.home.BlockedUserPresenter;
import dk.velrilia.projects.dmm.home.data.CreditsBalanceUseCase;
import dk.velrilia.projects.dmm.home.data.CreditsBalanceUseCase_Factory;
import dk.velrilia.projects.dmm.home.data.PopularProductsUseCase;
import dk.velrilia.projects.dmm.home.data.PopularProductsUseCaseFactory;
import dk.velrilia.projects.dmm.home.data.RecentTicketsUseCase;
import dk.velrilia.projects.dmm.home.data.RecentTicketsUseCase_Factory;
import dk.velrilia.projects.dmm.home.presentation.HomeController;
import dk.velrilia.projects.dmm.home.presentation.HomeControllerMembersInjector;
import dk.velrilia.projects.dmm.home.presentation.HomePresenter;
import dk.velrilia.projects.dmm.home.presentation.HomePresenterFactory;
import dk.velrilia.projects.dmm.intro.presentation.IntroController;
import dk.velrilia.projects.dmm.intro.presentation.pager.IntroPagerController;
import dk.velrilia.projects.dmm.intro.presentation.pager.IntroPagerControllerMembersInjector;
import dk.velrilia.projects.dmm.listoverlay.CountryCodeOverlayController;
import dk.velrilia.projects.dmm.listoverlay.CountryCodeOverlayControllerMembersInjector;
import dk.velrilia.projects.dmm.listoverlay.CountryCodePresenter;
import dk.velrilia.projects.dmm.listoverlay.CountryCodePresenterFactory;
import dk.velrilia.projects.dmm.navigationdrawer.presentation.NavigationDrawerController;
import dk.velrilia.projects.dmm.navigationdrawer.presentation.NavigationDrawerController_MembersInjector;
import dk.velrilia.projects.dmm.navigationdrawer.presentation.NavigationDrawerPresenter;
import dk.velrilia.projects.dmm.navigationdrawer.presentation.NavigationDrawerPresenter_Factory;
import dk.velrilia.projects.dmm.navigationdrawer.tickets.ActiveTicketsLoader;
import dk.velrilia.projects.dmm.navigationdrawer.tickets.ActiveTicketsLoaderFactory;
import dk.velrilia.projects.dmm.notification.NotificationCenter;
import dk.velrilia.projects.dmm.overlay.info.InfoOverlayController;
import dk.velrilia.projects.dmm.overlay.info.InfoOverlayMembersInjector;
import dk.velrilia.projects.dmm.overlay.info.InfoPresenter;
import dk.velrilia.projects.dmm.overlay.info.InfoPresenterFactory;
import dk.velrilia.projects.dmm.overlay.loading.LoadingOverlayController;
import dk.velrilia.projects.dmm.overlay.loading.LoadingOverlayControllerMembersInjector;
import dk.velrilia.projects.dmm.overlay.loading.LoadingOverlayPresenter;
import dk.velrilia.projects.dmm.overlay.loading.LoadingOverlayPresenterProvider;
import dk.velrilia.projects.dmm.payment.flow.BundleParams;
import dk.velrilia.projects.dmm.payment.flow.BundleParamsProvider;
import dk.velrilia.projects.dmm.payment.flow.CardRegistrationFlowController;
import dk.velrilia.projects.dmm.payment.flow.CardRegistrationFlowControllerMembersInjector;
import dk.velrilia.projects.dmm.payment.flow.CardRegistrationRepositoryProvider;
import dk.velrilia.projects.dmm.payment.flow.PasswordFlowController;
import dk.velrilia.projects.dmm.payment.flow.PasswordFlowControllerMembersInjector;
import dk.velrilia.projects.dmm.payment.management.EditPaymentMethodsController;
import dk.velrilia.projects.dmm.payment.management.EditPaymentMethodsController_MembersInjector;
import dk.velrilia.projects.dmm.payment.management.EditPaymentMethodsPresenter;
import dk.velrilia.projects.dmm.payment.management.EditPaymentMethodsPresenter_Factory;
import dk.velrilia.projects.dmm.payment.management.LoadPaymentCardsCommand_Factory;
import dk.velrilia.projects.dmm.payment.password.domain.command.ChangePasswordCommand;
import dk.velrilia.projects.dmm.payment.password.domain.command.ChangePasswordCommand_Factory;
import dk.velrilia.projects.dmm.payment.password.domain.command.ResetPasswordCommand;
import dk.velrilia.projects.dmm.payment.password.domain.command.ResetPasswordCommand_Factory;
import dk.velrilia.projects.dmm.payment.password.presentation.ChangePasswordPresenter;
import dk.velrilia.projects.dmm.payment.password.presentation.ChangePasswordPresenterFactory;
import dk.velrilia.projects.dmm.payment.password.presentation.ConfirmChangePasswordController;
import dk.velrilia.projects.dmm.payment.password.presentation.ConfirmChangePasswordControllerMembersInjector;
import dk.velrilia.projects.dmm.payment.password.presentation.ConfirmCreatePasswordController;
import dk.velrilia.projects.dmm.payment.password.presentation.ConfirmCreatePasswordControllerMembersInjector;
import dk.velrilia.projects.dmm.payment.password.presentation.CreatePasswordController;
import dk.velrilia.projects.dmm.payment.password.presentation.CreatePasswordControllerMembersInjector;
import dk.velrilia.projects.dmm.payment.password.presentation.CreatePasswordPresenter;
import dk.velrilia.projects.dmm.payment.password.presentation.CreatePasswordPresenterFactory;
import dk.velrilia.projects.dmm.payment.password.presentation.EnterCurrentPasswordController;
import dk.velrilia.projects.dmm.payment.password.presentation.EnterCurrentPasswordControllerMembersInjector;
import dk.velrilia.projects.dmm.payment.password.presentation.PasswordInputPresenter;
import dk.velrilia.projects.dmm.payment.password.presentation.PasswordInputPresenterFactory;
import dk.velrilia.projects.dmm.payment.password.presentation.ResetPasswordPresenter;
import dk.velrilia.projects.dmm.payment.password.presentation.ResetPasswordPresenterFactory;
import dk.velrilia.projects.dmm.payment.registration.presentation.CardRegistrationController;
import dk.velrilia.projects.dmm.payment.registration.presentation.CardRegistrationControllerMembersInjector;
import dk.velrilia.projects.dmm.payment.registration.presentation.CardRegistrationPresenter;
import dk.velrilia.projects.dmm.payment.registration.presentation.CardRegistrationPresenterFactory;
import dk.velrilia.projects.dmm.payment.registration.presentation.RegistrationSuccessController;
import dk.velrilia.projects.dmm.payment.registration.presentation.RegistrationSuccessControllerMembersInjector;
import dk.velrilia.projects.dmm.purchase.checkout.presentation.CheckoutController;
import dk.velrilia.projects.dmm.purchase.checkout.presentation.CheckoutController_Factory;
import dk.velrilia.projects.dmm.purchase.checkout.summary.CheckoutSummaryFactory;
import dk.velrilia.projects.dmm.purchase.checkout.summary.CheckoutSummaryPresenter;
import dk.velrilia.projects.dmm.purchase.flow.PaymentSessionFactory;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseFlowController;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseFlowMembersInjector;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseState;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseStateFactory;
import dk.velrilia.projects.dmm.purchase.newpaymentcard.domain.interactor.CardRegistrationInteractor;
import dk.velrilia.projects.dmm.purchase.newpaymentcard.domain.interactor.CardRegistrationInteractorFactory;
import dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation.CheckoutWithNewPaymentCardController;
import dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation.CheckoutWithNewPaymentCardControllerMembersInjector;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.data.mapper.PaymentMethodItemFactory_Factory;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor.PaymentMethodsInteractor;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor.PaymentMethodsInteractor_Factory;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor.PaymentMethodsWithProductsInteractor;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor.PaymentMethodsWithProductsInteractor_Factory;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.flow.PaymentMethodsFlowControl;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.flow.PaymentMethodsFlowControl_MembersInjector;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.PaymentMethodsListController;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.PaymentMethodsListControllerInjector;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.PaymentMethodsListPresenter;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.PaymentMethodsListPresenterFactory;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.FetchOrderIdTask;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.FetchOrderIdTaskFactory;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.FetchTicketsTask;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.FetchTicketsTaskFactory;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.OrderStateTask;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.OrderStateTaskFactory;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.PlaceOrderTask;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.PlaceOrderTaskFactory;
import dk.velrilia.projects.dmm.purchase.processing.presentation.ProcessingOrderController;
import dk.velrilia.projects.dmm.purchase.processing.presentation.ProcessingOrderControllerMembersInjector;
import dk.velrilia.projects.dmm.purchase.processing.presentation.ProcessingOrderPresenter;
import dk.velrilia.projects.dmm.purchase.processing.presentation.ProcessingPresenterFactory;
import dk.velrilia.projects.dmm.purchase.products.data.mapper.ProductMapperFactory;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCaseFactory;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.ProductPagerUseCase;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.ProductPagerUseCaseFactory;
import dk.velrilia.projects.dmm.purchase.products.presentation.ProductsController;
import dk.velrilia.projects.dmm.purchase.products.presentation.ProductsControllerMembersInjector;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager.ProductsPagerController;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager.ProductsPagerController_MembersInjector;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager.ProductsPagerPresenter;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager.ProductsPagerPresenter_Factory;
import dk.velrilia.projects.dmm.push.PushEventSubscriber;
import dk.velrilia.projects.dmm.push.handler.CreditsAccountUpdateSubscriber;
import dk.velrilia.projects.dmm.push.handler.CreditsAccountUpdateSubscriberFactory;
import dk.velrilia.projects.dmm.push.handler.GeneralNotificationSubscriber;
import dk.velrilia.projects.dmm.push.handler.GeneralNotificationSubscriberFactory;
import dk.velrilia.projects.dmm.push.handler.HandlerRegistry;
import dk.velrilia.projects.dmm.push.handler.PaymentCardSubscriber;
import dk.velrilia.projects.dmm.push.handler.TicketPollerProvider;
import dk.velrilia.projects.dmm.push.handler.TicketPushSubscriber;
import dk.velrilia.projects.dmm.push.handler.TicketSubscriberProvider;
import dk.velrilia.projects.dmm.push.handler.event.OrderStatus;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;
import dk.velrilia.projects.dmm.receipt.presentation.ReceiptsController;
import dk.velrilia.projects.dmm.receipt.presentation.ReceiptsControllerMembersInjector;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepository;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepositoryFactory;
import dk.velrilia.projects.dmm.settings.loaders.SettingsRepository;
import dk.velrilia.projects.dmm.settings.loaders.SettingsRepository2;
import dk.velrilia.projects.dmm.settings.loaders.SettingsRepository2Factory;
import dk.velrilia.projects.dmm.settings.loaders.SettingsRepositoryFactory;
import dk.velrilia.projects.dmm.settings.payment.presentation.ControllerListenerFactory;
import dk.velrilia.projects.dmm.settings.payment.presentation.ControllerPresenterFactory;
import dk.velrilia.projects.dmm.settings.payment.presentation.ControllerViewFactory;
import dk.velrilia.projects.dmm.settings.payment.presentation.ManagePaymentMethodsController;
import dk.velrilia.projects.dmm.settings.payment.presentation.ManagePaymentMethodsMembersInjector;
import dk.velrilia.projects.dmm.settings.payment.presentation.PaymentSettingsPresenter;
import dk.velrilia.projects.dmm.settings.payment.presentation.PaymentSettingsPresenterFactory;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.ExpirationFormatter;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.ExpirationFormatterFactory;
import dk.velrilia.projects.dmm.settings.presentation.SettingsListController;
import dk.velrilia.projects.dmm.settings.presentation.SettingsListControllerMembersInjector;
import dk.velrilia.projects.dmm.settings.presentation.SettingsPresenter;
import dk.velrilia.projects.dmm.settings.presentation.SettingsPresenterFactory;
import dk.velrilia.projects.dmm.startzone.StartZoneCoordinator;
import dk.velrilia.projects.dmm.startzone.presentation.StartZoneController;
import dk.velrilia.projects.dmm.startzone.presentation.StartZoneControllerMembersInjector;
import dk.velrilia.projects.dmm.startzone.presentation.StartZonePresenter;
import dk.velrilia.projects.dmm.startzone.presentation.StartZonePresenterFactory;
import dk.velrilia.projects.dmm.ticket.details.loader.TicketByIdLoader;
import dk.velrilia.projects.dmm.ticket.details.loader.TicketByIdLoaderFactory;
import dk.velrilia.projects.dmm.ticket.details.loader.TicketLoader;
import dk.velrilia.projects.dmm.ticket.details.loader.TicketLoaderFactory;
import dk.velrilia.projects.dmm.ticket.details.pager.TicketDetailsPagerController;
import dk.velrilia.projects.dmm.ticket.details.pager.TicketDetailsPagerControllerMembersInjector;
import dk.velrilia.projects.dmm.ticket.details.presentation.TicketDetailsController;
import dk.velrilia.projects.dmm.ticket.details.presentation.TicketDetailsMembersInjector;
import dk.velrilia.projects.dmm.ticket.list.loaders.TicketFilterLoader;
import dk.velrilia.projects.dmm.ticket.list.loaders.TicketFilterLoaderFactory;
import dk.velrilia.projects.dmm.ticket.list.loaders.TicketGroupLoader;
import dk.velrilia.projects.dmm.ticket.list.loaders.TicketGroupLoaderFactory;
import dk.velrilia.projects.dmm.ticket.list.loaders.TicketListLoader;
import dk.velrilia.projects.dmm.ticket.list.loaders.TicketListLoaderFactory;
import dk.velrilia.projects.dmm.ticket.list.presentation.TicketListController;
import dk.velrilia.projects.dmm.ticket.list.presentation.TicketListControllerMembersInjector;
import dk.velrilia.projects.dmm.ticket.list.presentation.TicketListPresenter;
import dk.velrilia.projects.dmm.ticket.list.presentation.TicketListPresenterFactory;
import dk.velrilia.projects.dmm.traveltools.map.loader.LocationUpdates;
import dk.velrilia.projects.dmm.traveltools.map.loader.LocationUpdatesFactory;
import dk.velrilia.projects.dmm.traveltools.map.loader.StopsLoader;
import dk.velrilia.projects.dmm.traveltools.map.loader.StopsLoaderFactory;
import dk.velrilia.projects.dmm.traveltools.map.presentation.MapPresenterFactory;
import dk.velrilia.projects.dmm.traveltools.map.presentation.MapsController;
import dk.velrilia.projects.dmm.traveltools.map.presentation.MapsControllerMembersInjector;
import dk.velrilia.projects.dmm.traveltools.map.presentation.MapsPresenter;
import dk.velrilia.projects.dmm.traveltools.suggestions.presentation.SuggestionsController;
import dk.velrilia.projects.dmm.traveltools.suggestions.presentation.SuggestionsControllerMembersInjector;
import dk.velrilia.projects.dmm.traveltools.suggestions.presentation.SuggestionsPresenter;
import dk.velrilia.projects.dmm.traveltools.suggestions.presentation.SuggestionsPresenterFactory;
import dk.velrilia.projects.dmm.traveltools.suggestions.request.SuggestionsRequest;
import dk.velrilia.projects.dmm.traveltools.suggestions.request.SuggestionsRequestFactory;
import dk.velrilia.projects.dmm.traveltools.tripdetails.presentation.TripDetailsController;
import dk.velrilia.projects.dmm.traveltools.tripdetails.presentation.TripDetailsControllerInjector;
import dk.velrilia.projects.dmm.traveltools.tripdetails.presentation.TripDetailsPresenter;
import dk.velrilia.projects.dmm.traveltools.tripdetails.presentation.TripDetailsPresenterProvider;
import dk.velrilia.projects.dmm.traveltools.trips.data.TripsRequest;
import dk.velrilia.projects.dmm.traveltools.trips.data.TripsRequestFactory;
import dk.velrilia.projects.dmm.traveltools.trips.presentation.TripsController;
import dk.velrilia.projects.dmm.traveltools.trips.presentation.TripsControllerMembersInjector;
import dk.velrilia.projects.dmm.traveltools.trips.presentation.TripsPresenter;
import dk.velrilia.projects.dmm.traveltools.trips.presentation.TripsPresenterFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * The app's object graph, written by hand from the factories and members injectors: the app component, the
 * {@link MainActivityComponent} of each activity, the {@link RouterComponent} of each {@link MainRouter} and, inside it,
 * one subcomponent per flow controller that holds state for the flow's steps.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Providers for the app-wide bindings, all set once in initialize. A provider wrapped in
     * DoubleCheck.provider computes its value on the first get and returns that same object on
     * every later get while this component lives. The others add no caching here, so each get goes
     * back to the module method or factory behind them, and that code decides whether the object
     * is new.
     */
    private Provider<Application> applicationProvider;
    private Provider<Environment> environmentProvider;
    private Provider<HttpUrl> httpUrlProvider;
    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<RxSharedPreferences> rxSharedPreferencesProvider;
    private Provider<Preferences> preferencesProvider;
    private Provider<CredentialStore> credentialStoreProvider;
    private Provider<Registration> registrationProvider;
    private Provider<OkHttpSigner> okHttpSignerProvider;
    private Provider<CredentialInvalidator> credentialInvalidatorProvider;
    private Provider<AuthErrorInterceptor> authErrorInterceptorProvider;
    private Provider<SessionErrorInterceptor> sessionErrorInterceptorProvider;
    private Provider<SsgHttpErrorInterceptor> ssgHttpErrorInterceptorProvider;
    /**
     * Stream of Integer session errors. It is passed to the blocked-user presenter that each
     * router component builds, together with that presenter's activity lifecycle and routers.
     */
    private Provider<Observable<Integer>> sessionErrorsProvider;
    private Provider<CertificatePinner> certificatePinnerProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<String> apiGatewayUrlProvider;
    private Provider<String> pushUrlProvider;
    private Provider<Moshi> moshiProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<AccountApi> accountApiProvider;
    private Provider<TravelApi> travelApiProvider;
    private Provider<TokenSource> tokenSourceProvider;
    private Provider<Credentials> credentialsProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<TicketingComponent> ticketingComponentProvider;
    private Provider<AccountRepository> accountRepositoryProvider;
    private Provider<PaymentRepository> paymentRepositoryProvider;
    private Provider<OrderRepository> orderRepositoryProvider;
    private Provider<ProductRepository> productRepositoryProvider;
    private Provider<TicketRepository> ticketRepositoryProvider;
    private Provider<Clock> clockProvider;
    private Provider<Push> pushProvider;
    private Provider<PushEventSubscriber> pushEventSubscriberProvider;
    private Provider<Observable<PushMessage>> pushMessagesProvider;
    private Provider<HandlerRegistry> handlerRegistryProvider;
    private Provider<Observable<OrderStatus>> orderStatusProvider;
    private Provider<LocaleProvider> localeProvider;
    private Provider<NotificationCenter> notificationCenterProvider;
    private Provider<AppVersion> appVersionProvider;
    private Provider<NetworkObserver> networkObserverProvider;
    private Provider<PhoneNumberService> phoneNumberServiceProvider;
    private Provider<GoogleApiAvailability> googleApiAvailabilityProvider;
    private Provider<LocationManager> locationManagerProvider;
    private Provider<GpsStatus> gpsStatusProvider;
    private Provider<ReactiveLocationProvider> reactiveLocationProvider;
    private Provider<LocationUpdates> locationUpdatesProvider;
    private Provider<CommandScheduler> commandSchedulerProvider;
    private Provider<SubscribeScheduler> subscribeSchedulerProvider;
    private Provider<RequestScheduler> requestSchedulerProvider;
    private Provider<RetryPolicy> retryPolicyProvider;
    private Provider<LoadingPolicy> loadingPolicyProvider;
    private Provider<CommandCallbacks> commandCallbacksProvider;
    /**
     * Preference-backed Long product sync timestamp and Boolean purge flag. The timestamp goes
     * only to GetProductsUseCase. The purge flag goes to GetProductsUseCase and to the new-card
     * checkout and processing presenters of the purchase flow.
     */
    private Provider<Preference<Long>> productSyncTimestampProvider;
    private Provider<Preference<Boolean>> shouldPurgeProductsProvider;
    private Provider<Tracker> trackerProvider;
    private Provider<GetProductsUseCase> getProductsUseCaseProvider;
    private Provider<CreditsOverviewUseCase> creditsOverviewUseCaseProvider;
    private Provider<CreditsBalanceUseCase> creditsBalanceUseCaseProvider;
    private Provider<TicketListLoader> ticketListLoaderProvider;
    private Provider<TicketLoader> ticketLoaderProvider;
    private Provider<UserStateLoader> userStateLoaderProvider;
    private Provider<PasswordRepository> passwordRepositoryProvider;
    private Provider<ExpirationFormatter> expirationFormatterProvider;
    private Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider;
    /**
     * Maps each activity class to a provider of that activity's component builder. MainApp
     * receives the whole map through its members injector; MainActivity is the only class
     * registered in it.
     */
    private Provider<Map<Class<? extends Activity>, Provider<ComponentBuilder>>> activityComponentsProvider;
    /**
     * Built last in initialize, because its factory takes many providers that must already be set.
     */
    private MembersInjector<MainApp> mainAppMembersInjector;

    /**
     * Private: instances come only from Builder.build, which has filled in every module before
     * this runs.
     */
    private AppComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Starts with no modules; build then requires appModule and creates the other two if they were
     * left unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters for providers passed to a factory's create. Java passes the field's
     * current value, so a provider that is still null at that moment stays null inside that
     * factory. The anonymous Provider classes instead read fields such as environmentProvider when
     * get runs, so they only need those fields to be set before their first get.
     */
    private void initialize(final Builder builder) {
        // Final locals captured by the anonymous Provider classes below; a later change to the
        // Builder's fields does not reach them.
        final AppModule appModule = builder.appModule;
        final TicketingModule ticketingModule = builder.ticketingModule;
        final AnalyticsModule analyticsModule = builder.analyticsModule;

        // Not cached: every get calls provideApplication on appModule again. Most bindings below
        // are built from it.
        this.applicationProvider = new Provider<Application>() {
            @Override public Application get() { return appModule.provideApplication(); }
        };
        // Not cached. Its readers are the cached httpUrlProvider and the certificate pinner
        // factory.
        this.environmentProvider = new Provider<Environment>() {
            @Override public Environment get() { return ticketingModule.provideDefaultEnvironment(); }
        };
        // Cached, so the environment is turned into a base HttpUrl only once. That one URL object
        // then feeds the signer, the certificate pinner, the gateway and push URLs, Retrofit and
        // the app version check.
        this.httpUrlProvider = DoubleCheck.provider(new Provider<HttpUrl>() {
            @Override public HttpUrl get() { return ticketingModule.createTicketingEnvironment(environmentProvider.get()); }
        });
        // One logging interceptor for the app; in this graph its only reader is the cached
        // OkHttpClient.
        this.httpLoggingInterceptorProvider = DoubleCheck.provider(new Provider<HttpLoggingInterceptor>() {
            @Override public HttpLoggingInterceptor get() { return ticketingModule.createLogConfig(); }
        });
        // A chain of cached providers: one SharedPreferences, wrapped in one RxSharedPreferences,
        // wrapped in one Preferences object. Every consumer in the graph therefore reads and
        // writes through the same three instances.
        this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesProvider.create(appModule, applicationProvider));
        this.rxSharedPreferencesProvider = DoubleCheck.provider(PreferenceStoreProvider.create(appModule, sharedPreferencesProvider));
        this.preferencesProvider = DoubleCheck.provider(RepositoryProvider.create(appModule, rxSharedPreferencesProvider));
        // Cached credential store built from the application and the shared RxSharedPreferences;
        // the signer uses this one store.
        this.credentialStoreProvider = DoubleCheck.provider(CredentialStoreFactory.create(appModule, applicationProvider, rxSharedPreferencesProvider));
        // Not cached; it reaches the signer only through SignerProvider.
        this.registrationProvider = RegistrationFactory.create(appModule);
        // One OkHttpSigner for the app, built from the credential store, the registration and the
        // base URL. The credential invalidator, and through it the auth error interceptor, both
        // come from this one signer.
        this.okHttpSignerProvider = DoubleCheck.provider(SignerProvider.create(appModule, credentialStoreProvider, registrationProvider, httpUrlProvider));
        // Neither the invalidator nor the auth error interceptor is cached, yet both rest on the
        // one cached signer and shared preferences. In this graph the interceptor's only reader is
        // the cached OkHttpClient.
        this.credentialInvalidatorProvider = CredentialInvalidatorFactory.create(appModule, okHttpSignerProvider);
        this.authErrorInterceptorProvider = AuthErrorInterceptorFactory.create(appModule, credentialInvalidatorProvider, preferencesProvider);
        // Cached so that one interceptor instance serves both readers: the ssg error interceptor
        // built from it, and the session-error stream that sessionErrorsProvider reads from it.
        this.sessionErrorInterceptorProvider = DoubleCheck.provider(SessionErrorInterceptorFactory.create(appModule, preferencesProvider));
        // Wraps the cached session error interceptor; like the auth interceptor, its only reader
        // here is the OkHttpClient factory.
        this.ssgHttpErrorInterceptorProvider = ErrorInterceptorProvider.create(appModule, sessionErrorInterceptorProvider);
        // Not cached itself: each get asks appModule for the stream again, always passing the same
        // cached session error interceptor.
        this.sessionErrorsProvider = new Provider<Observable<Integer>>() {
            @Override public Observable<Integer> get() { return appModule.provideSessionErrors(sessionErrorInterceptorProvider.get()); }
        };
        // The certificate pinner depends on the base URL and the environment; its only reader here
        // is the OkHttpClient factory.
        this.certificatePinnerProvider = HeadersFactory.create(appModule, httpUrlProvider, environmentProvider);
        // Cached OkHttpClient that combines the logging, signing, auth error and ssg error
        // interceptors with the certificate pinner. Retrofit, the ticketing component, push and
        // the app version check all receive this same client.
        this.okHttpClientProvider = DoubleCheck.provider(HttpClientFactory.create(appModule, httpLoggingInterceptorProvider,
                okHttpSignerProvider, authErrorInterceptorProvider, ssgHttpErrorInterceptorProvider, certificatePinnerProvider));
        // Both URL strings come from the one base HttpUrl. The gateway URL goes to the ticketing
        // component, and the push URL goes to createPush.
        this.apiGatewayUrlProvider = BaseUrlProvider.create(appModule, httpUrlProvider);
        this.pushUrlProvider = ApiKeyProvider.create(appModule, httpUrlProvider);
        // One Moshi instance, shared by Retrofit and the push handler registry.
        this.moshiProvider = DoubleCheck.provider(MoshiFactory.create(appModule));
        // Built once from the shared client, the base URL and Moshi; both API providers below take
        // it.
        this.retrofitProvider = DoubleCheck.provider(ApiServiceProvider.create(appModule, okHttpClientProvider, httpUrlProvider, moshiProvider));
        // The account and travel APIs are each created once from the cached Retrofit, so every
        // screen and request that uses them shares the same two instances.
        this.accountApiProvider = DoubleCheck.provider(new Provider<AccountApi>() {
            @Override public AccountApi get() { return ticketingModule.provideAccountApi(retrofitProvider.get()); }
        });
        this.travelApiProvider = DoubleCheck.provider(new Provider<TravelApi>() {
            @Override public TravelApi get() { return ticketingModule.provideTravelApi(retrofitProvider.get()); }
        });
        // Token source and credentials add no caching; they are read by SessionProvider, which
        // builds the cached schedulerProvider.
        this.tokenSourceProvider = ConfigProvider.create(appModule);
        this.credentialsProvider = new Provider<Credentials>() {
            @Override public Credentials get() { return appModule.provideCredentials(); }
        };
        // Cached, so every use case, loader, subscriber and presenter that takes schedulerProvider
        // shares one SchedulerProvider.
        this.schedulerProvider = DoubleCheck.provider(SessionProvider.create(appModule, tokenSourceProvider, credentialsProvider));
        // One TicketingComponent for the app, built from the application, the gateway URL and the
        // shared OkHttpClient. The repository and Clock providers below hold no objects of their
        // own and are not cached.
        this.ticketingComponentProvider = DoubleCheck.provider(TicketingProvider.create(appModule, applicationProvider,
                apiGatewayUrlProvider, okHttpClientProvider));
        // The account repository comes through TicketingServiceFactory from the same cached
        // component.
        this.accountRepositoryProvider = TicketingServiceFactory.create(ticketingModule, ticketingComponentProvider);
        // Each get of the payment, order, product and ticket repository providers and the Clock
        // provider asks ticketingModule for that object. ticketingModule takes it from the one
        // TicketingComponent, fetched through its cached provider.
        this.paymentRepositoryProvider = new Provider<PaymentRepository>() {
            @Override public PaymentRepository get() { return ticketingModule.provideTicketingClient(ticketingComponentProvider.get()); }
        };
        this.orderRepositoryProvider = new Provider<OrderRepository>() {
            @Override public OrderRepository get() { return ticketingModule.provideTicketingConfig(ticketingComponentProvider.get()); }
        };
        this.productRepositoryProvider = new Provider<ProductRepository>() {
            @Override public ProductRepository get() { return ticketingModule.provideTicketingSession(ticketingComponentProvider.get()); }
        };
        this.ticketRepositoryProvider = new Provider<TicketRepository>() {
            @Override public TicketRepository get() { return ticketingModule.provideTicketingStore(ticketingComponentProvider.get()); }
        };
        this.clockProvider = new Provider<Clock>() {
            @Override public Clock get() { return ticketingModule.provideTicketingCache(ticketingComponentProvider.get()); }
        };
        // Cached Push built from the shared client, the application and the push URL.
        this.pushProvider = DoubleCheck.provider(new Provider<Push>() {
            @Override public Push get() {
                return ticketingModule.createPush(okHttpClientProvider.get(), applicationProvider.get(), pushUrlProvider.get());
            }
        });
        // Subscriber wrapped around the one Push instance; it is cached and is also handed to
        // MainApp directly.
        this.pushEventSubscriberProvider = DoubleCheck.provider(new Provider<PushEventSubscriber>() {
            @Override public PushEventSubscriber get() { return new PushEventSubscriber(pushProvider.get()); }
        });
        // Cached message stream: MainApp's four push subscribers and the order status stream all
        // receive this same Observable object.
        this.pushMessagesProvider = DoubleCheck.provider(new Provider<Observable<PushMessage>>() {
            @Override public Observable<PushMessage> get() { return appModule.providePushMessages(pushEventSubscriberProvider.get()); }
        });
        // Handler registry built from the schedulers and the shared Moshi. It is cached, so the
        // push subscribers and the order status stream share one registry.
        this.handlerRegistryProvider = DoubleCheck.provider(HandlerRegistryFactory.create(appModule, schedulerProvider, moshiProvider));
        // Order status updates come from the handler registry and the push messages. The stream is
        // cached, so NotificationCenter and the processing step of a purchase share one stream
        // object.
        this.orderStatusProvider = DoubleCheck.provider(ObservableProvider.create(appModule, handlerRegistryProvider, pushMessagesProvider));
        // Adds no caching. Notifications, ticket and credits screens, travel tools, enrollment and
        // card registration all read it.
        this.localeProvider = LocaleProviderFactory.create(appModule, applicationProvider);
        // Built once, on the first get, from the application, ticket repository, clock, order
        // status stream and locale provider. The ticket repository and clock are fetched from the
        // ticketing component at that moment.
        this.notificationCenterProvider = DoubleCheck.provider(new Provider<NotificationCenter>() {
            @Override public NotificationCenter get() {
                return new NotificationCenter(applicationProvider.get(), ticketRepositoryProvider.get(), clockProvider.get(),
                        orderStatusProvider.get(), localeProvider.get());
            }
        });
        // The app version check uses the shared client and base URL and is created once.
        this.appVersionProvider = DoubleCheck.provider(new Provider<AppVersion>() {
            @Override public AppVersion get() {
                return appModule.provideAppVersion(applicationProvider.get(), okHttpClientProvider.get(), httpUrlProvider.get());
            }
        });
        // Both are cached. The home, maps, start zone and checkout presenters and the snackbar
        // presenter share one network observer. The drawer, details, enrollment and country
        // screens share one phone number service.
        this.networkObserverProvider = DoubleCheck.provider(NetworkObserverFactory.create(appModule, applicationProvider));
        this.phoneNumberServiceProvider = DoubleCheck.provider(PhoneNumberServiceFactory.create(appModule));
        // GoogleApiAvailability and LocationManager are not cached here. The activity-level
        // objects built from them, PlayServicesManager directly and LocationGate through
        // GpsStatus, are cached per activity component.
        this.googleApiAvailabilityProvider = GoogleApiFactory.create(appModule);
        this.locationManagerProvider = LocationManagerFactory.create(appModule, applicationProvider);
        // MembersInjectors.noOp() injects nothing, so a GpsStatus gets its dependencies only from
        // the factory's constructor arguments. Every factory below that receives a noOp injector
        // follows the same pattern.
        this.gpsStatusProvider = GpsStatusFactory.create(MembersInjectors.<GpsStatus>noOp(), applicationProvider, schedulerProvider,
                locationManagerProvider);
        // The ReactiveLocationProvider is cached. LocationUpdates is built from it without
        // DoubleCheck, so nothing here makes the map repository, maps presenter and trips request
        // share one LocationUpdates.
        this.reactiveLocationProvider = DoubleCheck.provider(AnalyticsFactory.create(appModule, applicationProvider));
        this.locationUpdatesProvider = LocationUpdatesFactory.create(MembersInjectors.<LocationUpdates>noOp(), schedulerProvider,
                reactiveLocationProvider);
        // Command and subscribe schedulers, request scheduler, retry and loading policies and
        // command callbacks are not cached. Each get calls the appModule method again, so whether
        // their users share one object depends on AppModule.
        this.commandSchedulerProvider = new Provider<CommandScheduler>() {
            @Override public CommandScheduler get() { return appModule.provideCommandScheduler(); }
        };
        this.subscribeSchedulerProvider = new Provider<SubscribeScheduler>() {
            @Override public SubscribeScheduler get() { return appModule.provideSubscribeScheduler(); }
        };
        this.requestSchedulerProvider = new Provider<RequestScheduler>() {
            @Override public RequestScheduler get() { return appModule.provideRequestScheduler(); }
        };
        this.retryPolicyProvider = new Provider<RetryPolicy>() {
            @Override public RetryPolicy get() { return appModule.provideRetryPolicy(); }
        };
        this.loadingPolicyProvider = new Provider<LoadingPolicy>() {
            @Override public LoadingPolicy get() { return appModule.provideLoadingPolicy(); }
        };
        this.commandCallbacksProvider = new Provider<CommandCallbacks>() {
            @Override public CommandCallbacks get() { return appModule.provideCommandCallbacks(); }
        };
        // Both preferences are read through the shared RxSharedPreferences.
        this.productSyncTimestampProvider = ProductSyncTimestampFactory.create(appModule, rxSharedPreferencesProvider);
        this.shouldPurgeProductsProvider = BooleanStoreProvider.create(appModule, rxSharedPreferencesProvider);

        // Analytics wiring: a cached Google tracker and a cached Firebase analytics object each
        // feed a trackable, and the two trackables make up one cached EventTrackableMap.
        Provider<com.google.android.gms.analytics.Tracker> googleTrackerProvider =
                DoubleCheck.provider(ProvideGoogleTrackerFactory.create(analyticsModule, applicationProvider));
        Provider<EventTrackableMap> trackableMapProvider = DoubleCheck.provider(ProvideTrackableMapFactory.create(analyticsModule,
                applicationProvider,
                ProvideFirebaseTrackableFactory.create(analyticsModule,
                        DoubleCheck.provider(ProvideFirebaseAnalyticsFactory.create(analyticsModule, applicationProvider))),
                ProvideGoogleTrackableFactory.create(analyticsModule, googleTrackerProvider)));
        // The cached Tracker combines a debug flag with the trackable map; every presenter or
        // controller that takes trackerProvider reports through this one Tracker.
        this.trackerProvider = DoubleCheck.provider(ProvideTrackerFactory.create(analyticsModule,
                ProvideDebugFlagFactory.create(analyticsModule), trackableMapProvider));

        // Product loading joins the product repository, schedulers, a ProductMapper built from the
        // application, the sync timestamp and the purge flag. It is not cached. Credits overview,
        // popular and recent products, the products pager, checkout summary and payment methods
        // with products all build on it.
        this.getProductsUseCaseProvider = GetProductsUseCaseFactory.create(MembersInjectors.<GetProductsUseCase>noOp(),
                productRepositoryProvider, schedulerProvider, commandSchedulerProvider, ProductMapperFactory.create(applicationProvider),
                productSyncTimestampProvider, shouldPurgeProductsProvider);
        // Builds on GetProductsUseCase. The credits overview presenter and the manage payment
        // methods presenter share this provider.
        this.creditsOverviewUseCaseProvider = CreditsOverviewUseCase_Factory.create(MembersInjectors.<CreditsOverviewUseCase>noOp(),
                schedulerProvider, getProductsUseCaseProvider);
        // Reads the balance from the payment repository; the home and navigation drawer presenters
        // both take this provider.
        this.creditsBalanceUseCaseProvider = CreditsBalanceUseCase_Factory.create(MembersInjectors.<CreditsBalanceUseCase>noOp(),
                schedulerProvider, paymentRepositoryProvider);
        // The list loader reads the ticket repository with the loading policy. Active tickets,
        // ticket groups and ticket filters are all built on top of it further down.
        this.ticketListLoaderProvider = TicketListLoaderFactory.create(MembersInjectors.<TicketListLoader>noOp(),
                ticketRepositoryProvider, schedulerProvider, loadingPolicyProvider);
        // The single-ticket loader uses command callbacks and is read by both ticket details
        // presenters.
        this.ticketLoaderProvider = TicketLoaderFactory.create(MembersInjectors.<TicketLoader>noOp(), ticketRepositoryProvider,
                schedulerProvider, commandCallbacksProvider);
        // User state combines the ticket, account and payment repositories with preferences.
        // Password handling, OTP validation, order processing and the enrollment, card
        // registration and payment-methods flow controllers all read it.
        this.userStateLoaderProvider = UserStateLoaderFactory.create(ticketRepositoryProvider, preferencesProvider,
                accountRepositoryProvider, paymentRepositoryProvider, schedulerProvider);
        // The password repository joins the account repository with user state; the settings
        // presenter and ResetPasswordPresenter read it.
        this.passwordRepositoryProvider = PasswordRepositoryFactory.create(MembersInjectors.<PasswordRepository>noOp(),
                accountRepositoryProvider, userStateLoaderProvider, schedulerProvider);
        // Uses the clock and application; the payment method items and the manage payment methods
        // screen both format expiry with it.
        this.expirationFormatterProvider = ExpirationFormatterFactory.create(clockProvider, applicationProvider);
        // Combines the payment repository with an item factory built inline from the application,
        // clock, preferences and expiration formatter. Card registration, the checkout summary and
        // payment methods with products all take it.
        this.paymentMethodsInteractorProvider = PaymentMethodsInteractor_Factory.create(MembersInjectors.<PaymentMethodsInteractor>noOp(),
                paymentRepositoryProvider,
                PaymentMethodItemFactory_Factory.create(applicationProvider, clockProvider, preferencesProvider, expirationFormatterProvider),
                schedulerProvider);

        // MainActivity is the only key, hence the size hint of 1. Each get of the entry returns a
        // new MainActivityComponentBuilder, and each build yields a new activity component over
        // the same app-wide providers.
        this.activityComponentsProvider = MapProviderFactory.<Class<? extends Activity>, ComponentBuilder>builder(1)
                .put(MainActivity.class, new Provider<ComponentBuilder>() {
                    @Override public ComponentBuilder get() { return new MainActivityComponentBuilder(); }
                })
                .build();
        // MainApp receives the activity map, the push event subscriber, the product repository and
        // four push subscribers. All four subscribers share the cached push message stream and
        // handler registry, and the credits and general subscribers also take the cached
        // NotificationCenter.
        this.mainAppMembersInjector = MainAppMembersInjector.create(activityComponentsProvider, pushEventSubscriberProvider,
                TicketSubscriberProvider.create(MembersInjectors.<TicketPushSubscriber>noOp(), pushMessagesProvider, schedulerProvider,
                        ticketRepositoryProvider, handlerRegistryProvider),
                CreditsAccountUpdateSubscriberFactory.create(MembersInjectors.<CreditsAccountUpdateSubscriber>noOp(), pushMessagesProvider,
                        schedulerProvider, paymentRepositoryProvider, handlerRegistryProvider, notificationCenterProvider),
                TicketPollerProvider.create(MembersInjectors.<PaymentCardSubscriber>noOp(), pushMessagesProvider, schedulerProvider,
                        paymentRepositoryProvider, handlerRegistryProvider),
                GeneralNotificationSubscriberFactory.create(MembersInjectors.<GeneralNotificationSubscriber>noOp(), pushMessagesProvider,
                        schedulerProvider, handlerRegistryProvider, notificationCenterProvider),
                productRepositoryProvider);
    }

    /**
     * Fills MainApp's injected members; activities reach their own components through the map
     * passed here.
     */
    @Override
    public void inject(MainApp app) {
        mainAppMembersInjector.injectMembers(app);
    }

    /**
     * The injector of a controller whose subcomponent holds no state of its own: it runs the controller's members
     * injector.
     */
    private static final class ControllerInjector<T extends Controller> implements AndroidInjector.Factory<T>, AndroidInjector<T> {
        /**
         * Fills the injected members of any controller this object handles; one instance serves
         * every controller of its class.
         */
        private final MembersInjector<T> membersInjector;

        ControllerInjector(MembersInjector<T> membersInjector) {
            this.membersInjector = membersInjector;
        }

        /**
         * Returns itself rather than a new injector. It keeps nothing about the instance, so
         * creating and injecting can share one object.
         */
        @Override
        public AndroidInjector<T> create(T instance) {
            return this;
        }

        /**
         * Delegates to the members injector; for IntroController this does nothing.
         */
        @Override
        public void inject(T instance) {
            membersInjector.injectMembers(instance);
        }
    }

    /**
     * InstanceFactory always returns the one ControllerInjector created here, so a map entry made
     * with this helper reuses it for every controller of that class. The flow entries differ:
     * their providers return a new component builder on each get.
     */
    private static <T extends Controller> Provider<AndroidInjector.Factory<? extends Controller>> injector(MembersInjector<T> membersInjector) {
        return InstanceFactory.<AndroidInjector.Factory<? extends Controller>>create(new ControllerInjector<T>(membersInjector));
    }

    /**
     * The dispatcher looks up the injector factory by the controller's class.
     * Collections.unmodifiableMap gives it a read-only view, not a copy, so puts made to the
     * caller's map afterwards would still show through. Every caller therefore finishes its map
     * before calling this.
     */
    private static Provider<DispatchingAndroidInjector<Controller>> dispatcher(
            Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>> injectors) {
        return DispatchingAndroidInjector_Factory.create(InstanceFactory.create(Collections.unmodifiableMap(injectors)));
    }

    /**
     * Collects the three modules before build; only appModule has to be supplied.
     */
    public static final class Builder {
        private TicketingModule ticketingModule;
        private AppModule appModule;
        private AnalyticsModule analyticsModule;

        private Builder() {
        }

        /**
         * Each setter rejects null at once through checkNotNull, so a module can be unset only if
         * its setter was never called.
         */
        public Builder ticketingModule(TicketingModule ticketingModule) {
            this.ticketingModule = Preconditions.checkNotNull(ticketingModule);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        /**
         * Example: builder().appModule(m).build() succeeds and creates a default TicketingModule
         * and AnalyticsModule, while builder().build() throws IllegalStateException saying
         * AppModule must be set.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // A missing ticketing or analytics module is created here with its no-argument
            // constructor rather than reported.
            if (ticketingModule == null) {
                this.ticketingModule = new TicketingModule();
            }
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            return new AppComponentImpl(this);
        }
    }

    /**
     * An inner, non-static class, so the activity component it builds reads the app component's
     * provider fields directly. withModule must supply a MainActivityModule before build, or build
     * throws IllegalStateException.
     */
    private final class MainActivityComponentBuilder implements MainActivityComponent.Builder {
        private MainActivityModule mainActivityModule;

        @Override
        public MainActivityComponent.Builder withModule(MainActivityModule module) {
            this.mainActivityModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public MainActivityComponent build() {
            if (mainActivityModule == null) {
                throw new IllegalStateException(MainActivityModule.class.getCanonicalName() + " must be set");
            }
            return new MainActivityComponentImpl(this);
        }
    }

    /**
     * Graph for one activity. Its cached providers live as long as this component, so there is one
     * permission requester, location gate, Play services manager, map repository, overlay
     * presenter and overlay view per activity component. App-wide providers are shared with every
     * other component.
     */
    private final class MainActivityComponentImpl implements MainActivityComponent {
        private final MainActivityModule mainActivityModule;
        private final Provider<Activity> activityProvider;
        private final Provider<PermissionRequester> permissionRequesterProvider;
        private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;
        private final Provider<ActivityResultSource> activityResultSourceProvider;
        private final Provider<LocationGate> locationGateProvider;
        private final Provider<PlayServicesManager> playServicesManagerProvider;
        private final Provider<StringListSource> stringListSourceProvider;
        private final Provider<ActivitySource> activitySourceProvider;
        private final Provider<Toolbar> toolbarProvider;
        private final Provider<DrawerLayout> drawerLayoutProvider;
        private final Provider<AppBarLayout> appBarLayoutProvider;
        private final MembersInjector<MainActivity> mainActivityMembersInjector;

        /**
         * Fields are assigned in dependency order, so each create call receives providers that are
         * either set above it or app-wide.
         */
        private MainActivityComponentImpl(MainActivityComponentBuilder builder) {
            this.mainActivityModule = builder.mainActivityModule;
            // Adds no caching; whatever the module returns for each get is used.
            this.activityProvider = ActivityProvider.create(mainActivityModule);
            // Cached per activity component; the location gate built next takes it.
            this.permissionRequesterProvider = DoubleCheck.provider(ActivityNavigatorFactory.create(mainActivityModule, activityProvider));
            // Activity lifecycle events. The overlay presenter and the router-level prompt,
            // blocked-user, start zone and snackbar presenters take them.
            this.lifecycleProvider = OverlayRouterProvider.create(mainActivityModule);
            // Source of activity results; the location gate and the Play services manager both
            // take it.
            this.activityResultSourceProvider = MainAppProvider.create(mainActivityModule);
            // Joins the app-wide GPS status with this activity, its result source and the
            // permission requester. There is one gate per activity component, and maps, trips,
            // start zone and checkout all receive it.
            this.locationGateProvider = DoubleCheck.provider(ScreenPresenterFactory.create(mainActivityModule, activityProvider,
                    gpsStatusProvider, activityResultSourceProvider, permissionRequesterProvider));
            // Checks Google API availability against this activity; maps, trips, start zone and
            // checkout receive the same cached instance.
            this.playServicesManagerProvider = DoubleCheck.provider(ViewModelFactory.create(mainActivityModule, activityProvider,
                    activityResultSourceProvider, googleApiAvailabilityProvider));
            // The string list, activity source, toolbar, drawer and app bar providers come from
            // the module without caching. Most controller injectors below, flows included, take
            // toolbarProvider.
            this.stringListSourceProvider = ConfigFactory.create(mainActivityModule);
            this.activitySourceProvider = SessionFactory.create(mainActivityModule);
            this.toolbarProvider = ToolbarFactory.create(mainActivityModule);
            this.drawerLayoutProvider = DrawerLayoutFactory.create(mainActivityModule);
            this.appBarLayoutProvider = AppBarLayoutProvider.create(mainActivityModule);
            // Registers one ControllerBuilder under the key "Content". Each get makes a new
            // RouterComponentBuilder, so every build yields its own RouterComponentImpl.
            Provider<Map<String, Provider<ControllerBuilder>>> controllerBuildersProvider =
                    MapProviderFactory.<String, ControllerBuilder>builder(1)
                            .put("Content", new Provider<ControllerBuilder>() {
                                @Override public ControllerBuilder get() { return new RouterComponentBuilder(); }
                            })
                            .build();
            // MainActivity receives the permission requester, a cached map repository built from
            // the travel API and location updates, and the controller builder map. It also gets
            // cached overlay presenter and overlay view objects, a router from the activity, the
            // ticket repository and the clock.
            this.mainActivityMembersInjector = MainActivityMembersInjector.create(
                    permissionRequesterProvider,
                    DoubleCheck.provider(MapRepositoryFactory.create(mainActivityModule, travelApiProvider, locationUpdatesProvider)),
                    controllerBuildersProvider,
                    ActivityScreenProvider.create(mainActivityModule),
                    DoubleCheck.provider(OverlayPresenterProvider.create(mainActivityModule, lifecycleProvider, activityProvider,
                            appVersionProvider, schedulerProvider)),
                    ActivityRouterFactory.create(mainActivityModule, activityProvider),
                    ticketRepositoryProvider,
                    clockProvider,
                    DoubleCheck.provider(OverlayViewFactory.create(mainActivityModule, preferencesProvider, activityProvider)));
        }

        @Override
        public void inject(MainActivity activity) {
            mainActivityMembersInjector.injectMembers(activity);
        }

        /**
         * Same effect as inject: both names run the one members injector built in the constructor.
         */
        @Override
        public void injectMembers(MainActivity activity) {
            inject(activity);
        }

        /**
         * A RouterModule must be set through withModule before build, or build throws
         * IllegalStateException naming RouterModule.
         */
        private final class RouterComponentBuilder implements RouterComponent.Builder {
            private RouterModule routerModule;

            @Override
            public RouterComponent.Builder withModule(RouterModule module) {
                this.routerModule = Preconditions.checkNotNull(module);
                return this;
            }

            @Override
            public RouterComponent build() {
                if (routerModule == null) {
                    throw new IllegalStateException(RouterModule.class.getCanonicalName() + " must be set");
                }
                return new RouterComponentImpl(this);
            }
        }

        /**
         * Graph for one router. Its Routers, overlay presenter and snackbar are cached for this
         * component's life. The injectors map, filled in the constructor, is the base that every
         * flow component copies.
         */
        private final class RouterComponentImpl implements RouterComponent {
            private final RouterModule routerModule;
            private final Provider<Map<String, Router>> routerMapProvider;
            private final Provider<Routers> routersProvider;
            private final Provider<OverlayPresenter> overlayPresenterProvider;
            private final Provider<Snackbar> snackbarProvider;
            /**
             * The field initializer runs before the constructor body, so the map exists and is
             * empty when the puts begin; LinkedHashMap keeps the entries in put order.
             */
            private final Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>> injectors =
                    new LinkedHashMap<>();
            private final MembersInjector<MainRouter> mainRouterMembersInjector;

            private RouterComponentImpl(RouterComponentBuilder builder) {
                this.routerModule = builder.routerModule;
                // The router map from the module is not cached, but the Routers and overlay
                // presenter built from it are. The snackbar is built from the activity and the
                // cached Routers.
                this.routerMapProvider = ControllerMapProvider.create(routerModule);
                this.routersProvider = DoubleCheck.provider(RouterSetFactory.create(routerModule, routerMapProvider));
                this.overlayPresenterProvider = DoubleCheck.provider(OverlayRouterFactory.create(routerModule, routerMapProvider));
                this.snackbarProvider = DoubleCheck.provider(SnackbarFactory.create(routerModule, activityProvider, routersProvider));
                // These four cached providers are local, so they reach MainRouter only through
                // ScreenModulesFactory at the end of the constructor.
                Provider<SnackbarPresenter> snackbarPresenterProvider = DoubleCheck.provider(ErrorHandlerFactory.create(routerModule,
                        networkObserverProvider, lifecycleProvider, snackbarProvider));
                Provider<EnrollmentPrompt> enrollmentPromptProvider = DoubleCheck.provider(EnrollmentFactory.create(routerModule,
                        lifecycleProvider, activityProvider, routersProvider, preferencesProvider));
                Provider<BlockedUserPresenter> blockedUserPresenterProvider = DoubleCheck.provider(HomeFactory.create(routerModule,
                        lifecycleProvider, sessionErrorsProvider, activityProvider, routersProvider));
                Provider<StartZoneCoordinator> startZoneCoordinatorProvider = DoubleCheck.provider(StartZoneFactory.create(routerModule,
                        routersProvider, lifecycleProvider));

                // Home: the presenter combines tracker, popular products, preferences, recent
                // tickets, credits balance and network observer. The popular and recent use cases
                // both draw on getProductsUseCaseProvider.
                injectors.put(HomeController.class, injector(HomeControllerMembersInjector.create(toolbarProvider,
                        HomePresenterFactory.create(MembersInjectors.<HomePresenter>noOp(), trackerProvider,
                                PopularProductsUseCaseFactory.create(MembersInjectors.<PopularProductsUseCase>noOp(), schedulerProvider,
                                        getProductsUseCaseProvider),
                                preferencesProvider,
                                RecentTicketsUseCase_Factory.create(MembersInjectors.<RecentTicketsUseCase>noOp(), schedulerProvider,
                                        ticketRepositoryProvider, getProductsUseCaseProvider),
                                creditsBalanceUseCaseProvider, networkObserverProvider),
                        preferencesProvider, trackerProvider, snackbarProvider)));
                // Navigation drawer: the active tickets loader is built on the shared ticket list
                // loader with schedulers and the clock. The controller also gets the drawer
                // layout, toolbar, preferences and Routers.
                injectors.put(NavigationDrawerController.class, injector(NavigationDrawerController_MembersInjector.create(
                        NavigationDrawerPresenter_Factory.create(MembersInjectors.<NavigationDrawerPresenter>noOp(), applicationProvider,
                                trackerProvider, phoneNumberServiceProvider,
                                ActiveTicketsLoaderFactory.create(MembersInjectors.<ActiveTicketsLoader>noOp(), ticketListLoaderProvider,
                                        schedulerProvider, clockProvider),
                                preferencesProvider, creditsBalanceUseCaseProvider),
                        drawerLayoutProvider, toolbarProvider, preferencesProvider, routersProvider)));
                // Ticket list: ticket groups come from the shared ticket list loader, and the
                // controller also takes the clock and locale.
                injectors.put(TicketListController.class, injector(TicketListControllerMembersInjector.create(toolbarProvider,
                        TicketListPresenterFactory.create(MembersInjectors.<TicketListPresenter>noOp(), ticketRepositoryProvider,
                                TicketGroupLoaderFactory.create(MembersInjectors.<TicketGroupLoader>noOp(), ticketListLoaderProvider,
                                        schedulerProvider, clockProvider),
                                trackerProvider),
                        clockProvider, localeProvider)));
                // Two classes named TicketDetailsPresenterFactory live in different packages, so
                // this entry and the next spell out the full package names. The pager's presenter
                // uses ticket filters, the single-ticket loader and a loader by id.
                injectors.put(TicketDetailsPagerController.class, injector(TicketDetailsPagerControllerMembersInjector.create(toolbarProvider,
                        dk.velrilia.projects.dmm.ticket.details.pager.TicketDetailsPresenterFactory.create(
                                MembersInjectors.<dk.velrilia.projects.dmm.ticket.details.pager.TicketDetailsPresenter>noOp(), trackerProvider,
                                TicketFilterLoaderFactory.create(MembersInjectors.<TicketFilterLoader>noOp(), ticketListLoaderProvider,
                                        schedulerProvider, clockProvider),
                                ticketLoaderProvider,
                                TicketByIdLoaderFactory.create(MembersInjectors.<TicketByIdLoader>noOp(), ticketRepositoryProvider,
                                        schedulerProvider),
                                clockProvider),
                        notificationCenterProvider, appBarLayoutProvider, clockProvider)));
                // Ticket details: the presenter takes the clock, the single-ticket loader, the
                // phone number service, the application and the locale.
                injectors.put(TicketDetailsController.class, injector(TicketDetailsMembersInjector.create(toolbarProvider,
                        dk.velrilia.projects.dmm.ticket.details.presentation.TicketDetailsPresenterFactory.create(
                                MembersInjectors.<dk.velrilia.projects.dmm.ticket.details.presentation.TicketDetailsPresenter>noOp(),
                                clockProvider, ticketLoaderProvider, phoneNumberServiceProvider, applicationProvider, localeProvider))));
                // Credits overview: the presenter reads the payment repository, clock, credits
                // overview use case, tracker and preferences.
                injectors.put(CreditsOverviewController.class, injector(CreditsOverviewController_MembersInjector_Factory.create(
                        toolbarProvider, preferencesProvider,
                        CreditsOverviewPresenterFactory.create(MembersInjectors.<CreditsOverviewPresenter>noOp(), paymentRepositoryProvider,
                                clockProvider, creditsOverviewUseCaseProvider, trackerProvider, preferencesProvider),
                        localeProvider)));
                // Products pager: the pager use case reads GetProductsUseCase with schedulers and
                // the application, and both presenter and controller get the tracker.
                injectors.put(ProductsPagerController.class, injector(ProductsPagerController_MembersInjector.create(toolbarProvider,
                        ProductsPagerPresenter_Factory.create(MembersInjectors.<ProductsPagerPresenter>noOp(), trackerProvider,
                                ProductPagerUseCaseFactory.create(MembersInjectors.<ProductPagerUseCase>noOp(), getProductsUseCaseProvider,
                                        schedulerProvider, applicationProvider)),
                        trackerProvider)));
                // The products controller gets no presenter from this graph, only preferences,
                // toolbar, Routers and tracker.
                injectors.put(ProductsController.class, injector(ProductsControllerMembersInjector.create(preferencesProvider,
                        toolbarProvider, routersProvider, trackerProvider)));
                // The intro pager gets only the toolbar and tracker.
                injectors.put(IntroPagerController.class, injector(IntroPagerControllerMembersInjector.create(toolbarProvider,
                        trackerProvider)));
                // Injecting IntroController does nothing, but the entry lets the dispatcher find a
                // factory for that class.
                injectors.put(IntroController.class, injector(MembersInjectors.<IntroController>noOp()));
                // Suggestions are requested through the travel API with the request scheduler.
                injectors.put(SuggestionsController.class, injector(SuggestionsControllerMembersInjector.create(toolbarProvider,
                        SuggestionsPresenterFactory.create(MembersInjectors.<SuggestionsPresenter>noOp(), trackerProvider,
                                SuggestionsRequestFactory.create(MembersInjectors.<SuggestionsRequest>noOp(), travelApiProvider,
                                        schedulerProvider, requestSchedulerProvider)))));
                // Maps: stops load from the travel API with the subscribe scheduler. The presenter
                // also takes location updates, the activity's location gate and Play services
                // manager, and the network observer.
                injectors.put(MapsController.class, injector(MapsControllerMembersInjector.create(toolbarProvider,
                        MapPresenterFactory.create(MembersInjectors.<MapsPresenter>noOp(),
                                StopsLoaderFactory.create(MembersInjectors.<StopsLoader>noOp(), travelApiProvider, schedulerProvider,
                                        subscribeSchedulerProvider),
                                locationUpdatesProvider, trackerProvider, locationGateProvider, playServicesManagerProvider,
                                networkObserverProvider),
                        activitySourceProvider)));
                // Trips: the request combines the travel API with location updates, and the
                // presenter also takes the activity's Play services manager and location gate.
                injectors.put(TripsController.class, injector(TripsControllerMembersInjector.create(toolbarProvider,
                        TripsPresenterFactory.create(MembersInjectors.<TripsPresenter>noOp(), trackerProvider, playServicesManagerProvider,
                                locationGateProvider,
                                TripsRequestFactory.create(MembersInjectors.<TripsRequest>noOp(), travelApiProvider,
                                        locationUpdatesProvider, schedulerProvider)))));
                // Trip details: the presenter uses the application, tracker and locale, and the
                // controller takes preferences and locale as well.
                injectors.put(TripDetailsController.class, injector(TripDetailsControllerInjector.create(toolbarProvider,
                        preferencesProvider,
                        TripDetailsPresenterProvider.create(MembersInjectors.<TripDetailsPresenter>noOp(), applicationProvider,
                                trackerProvider, localeProvider),
                        localeProvider)));
                // Receipts need only the toolbar.
                injectors.put(ReceiptsController.class, injector(ReceiptsControllerMembersInjector.create(toolbarProvider)));
                // Settings: the presenter takes a settings repository built with
                // FeatureFlagProvider.create(), which receives no dependencies. It also takes the
                // password repository and the cached overlay presenter.
                injectors.put(SettingsListController.class, injector(SettingsListControllerMembersInjector.create(toolbarProvider,
                        SettingsPresenterFactory.create(MembersInjectors.<SettingsPresenter>noOp(), trackerProvider,
                                SettingsRepository2Factory.create(MembersInjectors.<SettingsRepository2>noOp(), schedulerProvider,
                                        applicationProvider, FeatureFlagProvider.create(), preferencesProvider),
                                passwordRepositoryProvider, overlayPresenterProvider, applicationProvider, preferencesProvider))));
                // Start zone: the presenter joins the activity's Play services manager, location
                // gate and string list source with the network observer.
                injectors.put(StartZoneController.class, injector(StartZoneControllerMembersInjector.create(toolbarProvider,
                        StartZonePresenterFactory.create(MembersInjectors.<StartZonePresenter>noOp(), playServicesManagerProvider,
                                locationGateProvider, stringListSourceProvider, networkObserverProvider))));
                // The loading and info overlay presenters are built with no dependencies.
                injectors.put(LoadingOverlayController.class, injector(LoadingOverlayControllerMembersInjector.create(
                        LoadingOverlayPresenterProvider.create(MembersInjectors.<LoadingOverlayPresenter>noOp()))));
                injectors.put(InfoOverlayController.class, injector(InfoOverlayMembersInjector.create(
                        InfoPresenterFactory.create(MembersInjectors.<InfoPresenter>noOp()))));
                // The country code presenter uses a PreselectCountryUseCase over the phone number
                // service.
                injectors.put(CountryCodeOverlayController.class, injector(CountryCodeOverlayControllerMembersInjector.create(
                        CountryCodePresenterFactory.create(MembersInjectors.<CountryCodePresenter>noOp(),
                                CountryUseCaseFactory.create(MembersInjectors.<PreselectCountryUseCase>noOp(), phoneNumberServiceProvider,
                                        schedulerProvider),
                                trackerProvider))));
                // The terms presenter takes only the tracker.
                injectors.put(ShowTermsController.class, injector(ShowTermsControllerMembersInjector.create(toolbarProvider,
                        ShowTermsPresenter_Factory.create(MembersInjectors.<ShowTermsPresenter>noOp(), trackerProvider))));
                // These two screens receive only the toolbar.
                injectors.put(AddPaymentCardPromptController.class, injector(AddPaymentCardPromptController_ToolbarInjector.create(
                        toolbarProvider)));
                injectors.put(RegistrationSuccessController.class, injector(RegistrationSuccessControllerMembersInjector.create(
                        toolbarProvider)));
                // Manage payment methods has a component of its own. Each get returns a new
                // builder, which needs setModule before build.
                injectors.put(ManagePaymentMethodsController.class, new Provider<AndroidInjector.Factory<? extends Controller>>() {
                    @Override public AndroidInjector.Factory<? extends Controller> get() { return new ManagePaymentMethodsComponentBuilder(); }
                });
                // A new EditPaymentMethodsModule is created once, here, and stays with the command
                // factory for this router component.
                injectors.put(EditPaymentMethodsController.class, injector(EditPaymentMethodsController_MembersInjector.create(
                        toolbarProvider,
                        EditPaymentMethodsPresenter_Factory.create(MembersInjectors.<EditPaymentMethodsPresenter>noOp(),
                                LoadPaymentCardsCommand_Factory.create(new EditPaymentMethodsController.EditPaymentMethodsModule(),
                                        paymentRepositoryProvider, schedulerProvider)))));
                // The four flow controllers share one pattern: each get returns a new builder.
                // Every injection of a flow controller therefore builds a new flow component with
                // its own cached state.
                injectors.put(EnrollmentFlowController.class, new Provider<AndroidInjector.Factory<? extends Controller>>() {
                    @Override public AndroidInjector.Factory<? extends Controller> get() { return new EnrollmentFlowComponentBuilder(); }
                });
                injectors.put(CardRegistrationFlowController.class, new Provider<AndroidInjector.Factory<? extends Controller>>() {
                    @Override public AndroidInjector.Factory<? extends Controller> get() { return new CardRegistrationFlowComponentBuilder(); }
                });
                injectors.put(PasswordFlowController.class, new Provider<AndroidInjector.Factory<? extends Controller>>() {
                    @Override public AndroidInjector.Factory<? extends Controller> get() { return new PasswordFlowComponentBuilder(); }
                });
                injectors.put(PurchaseFlowController.class, new Provider<AndroidInjector.Factory<? extends Controller>>() {
                    @Override public AndroidInjector.Factory<? extends Controller> get() { return new PurchaseFlowComponentBuilder(); }
                });

                // Built after every put, from a dispatcher over the finished map. The screen
                // modules bundle the enrollment prompt, blocked-user presenter, start zone
                // coordinator and snackbar presenter.
                this.mainRouterMembersInjector = MainRouterMembersInjector.create(dispatcher(injectors), routerMapProvider,
                        ScreenModulesFactory.create(enrollmentPromptProvider, blockedUserPresenterProvider, startZoneCoordinatorProvider,
                                snackbarPresenterProvider));
            }

            /**
             * Runs the one members injector built in the constructor, whichever of the two names
             * is called.
             */
            @Override
            public void inject(MainRouter router) {
                mainRouterMembersInjector.injectMembers(router);
            }

            @Override
            public void injectMembers(MainRouter router) {
                inject(router);
            }

            /**
             * Used by both the password and purchase flows for EnterCurrentPasswordController.
             * Each flow passes its own BundleParams provider, so the presenter works on that
             * flow's parameters.
             */
            private Provider<ResetPasswordPresenter> resetPasswordPresenter(Provider<BundleParams> bundleParamsProvider) {
                return ResetPasswordPresenterFactory.create(MembersInjectors.<ResetPasswordPresenter>noOp(), bundleParamsProvider,
                        passwordRepositoryProvider, overlayPresenterProvider, applicationProvider);
            }

            /**
             * The view, listener and presenter factories of the manage payment methods screen all
             * receive the module stored by setModule.
             */
            private final class ManagePaymentMethodsComponentBuilder
                    extends ManagePaymentMethodsController.ManagePaymentMethodsComponent.Builder {
                private ManagePaymentMethodsController.ControllerModule controllerModule;

                /**
                 * setModule rejects null through checkNotNull and returns this for chaining.
                 */
                @Override
                public ManagePaymentMethodsComponentBuilder setModule(ManagePaymentMethodsController.ControllerModule module) {
                    this.controllerModule = Preconditions.checkNotNull(module);
                    return this;
                }

                @Override
                public AndroidInjector<ManagePaymentMethodsController> build() {
                    // A new members injector is built on every build, tied to this builder's
                    // module. The returned component only forwards inject to it.
                    final MembersInjector<ManagePaymentMethodsController> membersInjector = ManagePaymentMethodsMembersInjector.create(
                            toolbarProvider,
                            PaymentSettingsPresenterFactory.create(MembersInjectors.<PaymentSettingsPresenter>noOp(),
                                    paymentRepositoryProvider, clockProvider, creditsOverviewUseCaseProvider, preferencesProvider,
                                    SettingsRepositoryFactory.create(MembersInjectors.<SettingsRepository>noOp(), accountApiProvider,
                                            paymentRepositoryProvider, schedulerProvider)),
                            expirationFormatterProvider,
                            routersProvider,
                            ControllerPresenterFactory.create(controllerModule, activityProvider,
                                    ControllerViewFactory.create(controllerModule), ControllerListenerFactory.create(controllerModule),
                                    preferencesProvider),
                            overlayPresenterProvider);
                    // The anonymous component captures membersInjector, so each inject call on it
                    // runs that injection again.
                    return new ManagePaymentMethodsController.ManagePaymentMethodsComponent() {
                        @Override
                        public void inject(ManagePaymentMethodsController controller) {
                            membersInjector.injectMembers(controller);
                        }
                    };
                }
            }

            /**
             * withModule stores the module, and build passes whatever is stored to the new
             * component without checking it.
             */
            private final class EnrollmentFlowComponentBuilder extends EnrollmentFlowController.Subcomponent.Builder {
                private EnrollmentFlowController.ControllerModule controllerModule;

                @Override
                protected EnrollmentFlowComponentBuilder withModule(EnrollmentFlowController.ControllerModule module) {
                    this.controllerModule = Preconditions.checkNotNull(module);
                    return this;
                }

                /**
                 * Every build makes a new component, and with it a new aggregator provider and a
                 * new copy of the router's map.
                 */
                @Override
                public AndroidInjector build() {
                    return new EnrollmentFlowComponentImpl(controllerModule);
                }
            }

            /**
             * Holds only the members injector for the enrollment flow controller; its two step
             * controllers are injected through the dispatcher it carries.
             */
            private final class EnrollmentFlowComponentImpl implements EnrollmentFlowController.Subcomponent {
                private final MembersInjector<EnrollmentFlowController> membersInjector;

                /**
                 * One aggregator provider, created from the flow's module, is passed to both the
                 * MSISDN and the OTP presenters.
                 */
                private EnrollmentFlowComponentImpl(EnrollmentFlowController.ControllerModule controllerModule) {
                    Provider<EnrollmentAggregator> aggregatorProvider = EnrollmentAggregatorFactory.create(controllerModule);
                    // Copying the router's map lets controllers registered for the router still be
                    // injected inside this flow. The two step controllers added here stay out of
                    // the router's own map.
                    Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>> flowInjectors =
                            new LinkedHashMap<>(injectors);
                    // MSISDN step: the OTP request uses the account API with the retry policy. The
                    // presenter also takes the phone number service, tracker, locale, overlay
                    // presenter and application.
                    flowInjectors.put(EnterMsisdnController.class, injector(EnterMsisdnControllerMembersInjector.create(toolbarProvider,
                            overlayPresenterProvider,
                            MsisdnPresenterFactory.create(MembersInjectors.<MsisdnPresenter>noOp(), aggregatorProvider,
                                    RequestOtpUseCaseFactory.create(MembersInjectors.<RequestOtpUseCase>noOp(), accountApiProvider,
                                            schedulerProvider, retryPolicyProvider),
                                    phoneNumberServiceProvider, trackerProvider, localeProvider, overlayPresenterProvider,
                                    applicationProvider))));
                    // OTP step: validation uses push, preferences, the account API, user state,
                    // the ticket repository and the retry policy.
                    flowInjectors.put(EnterOtpController.class, injector(EnterOtpController_MembersInjector.create(toolbarProvider,
                            EnterOtpPresenter_Factory.create(MembersInjectors.<EnterOtpPresenter>noOp(), aggregatorProvider,
                                    ValidateOtpCallFactory.create(MembersInjectors.<ValidateOtpCall>noOp(), pushProvider,
                                            preferencesProvider, accountApiProvider, userStateLoaderProvider, ticketRepositoryProvider,
                                            schedulerProvider, retryPolicyProvider),
                                    trackerProvider, applicationProvider),
                            overlayPresenterProvider)));
                    // The enrollment flow controller gets a dispatcher over this flow's map, plus
                    // user state and tracker.
                    this.membersInjector = EnrollmentFlowControllerMembersInjector.create(dispatcher(flowInjectors),
                            userStateLoaderProvider, trackerProvider);
                }

                @Override
                public void inject(EnrollmentFlowController controller) {
                    membersInjector.injectMembers(controller);
                }
            }

            /**
             * seedInstance keeps nothing about the controller, and build always starts from a new
             * CardRegistrationModule.
             */
            private final class CardRegistrationFlowComponentBuilder extends CardRegistrationFlowController.Subcomponent.Builder {
                @Override
                public void seedInstance(CardRegistrationFlowController instance) {
                }

                @Override
                public AndroidInjector<CardRegistrationFlowController> build() {
                    return new CardRegistrationFlowComponentImpl(new CardRegistrationFlowController.CardRegistrationModule());
                }
            }

            private final class CardRegistrationFlowComponentImpl implements CardRegistrationFlowController.Subcomponent {
                private final MembersInjector<CardRegistrationFlowController> membersInjector;

                /**
                 * The card registration step gets a repository built from this component's module
                 * with the payment repository, schedulers and locale.
                 */
                private CardRegistrationFlowComponentImpl(CardRegistrationFlowController.CardRegistrationModule module) {
                    Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>> flowInjectors =
                            new LinkedHashMap<>(injectors);
                    flowInjectors.put(CardRegistrationController.class, injector(CardRegistrationControllerMembersInjector.create(
                            toolbarProvider,
                            CardRegistrationPresenterFactory.create(MembersInjectors.<CardRegistrationPresenter>noOp(),
                                    CardRegistrationRepositoryProvider.create(module, paymentRepositoryProvider, schedulerProvider,
                                            localeProvider),
                                    paymentMethodsInteractorProvider, overlayPresenterProvider),
                            overlayPresenterProvider)));
                    // The card registration flow controller receives user state and a dispatcher
                    // over this flow's map.
                    this.membersInjector = CardRegistrationFlowControllerMembersInjector.create(userStateLoaderProvider,
                            dispatcher(flowInjectors));
                }

                @Override
                public void inject(CardRegistrationFlowController controller) {
                    membersInjector.injectMembers(controller);
                }
            }

            /**
             * Every build makes a new password flow component, and with it a new cached
             * BundleParams.
             */
            private final class PasswordFlowComponentBuilder extends PasswordFlowController.Subcomponent.Builder {
                @Override
                public void seedInstance(PasswordFlowController instance) {
                }

                @Override
                public AndroidInjector<PasswordFlowController> build() {
                    return new PasswordFlowComponentImpl();
                }
            }

            private final class PasswordFlowComponentImpl implements PasswordFlowController.Subcomponent {
                private final MembersInjector<PasswordFlowController> membersInjector;

                /**
                 * Cached, so the four password step presenters of this flow component share one
                 * BundleParams object; another password flow component gets a new one.
                 */
                private PasswordFlowComponentImpl() {
                    Provider<BundleParams> bundleParamsProvider = DoubleCheck.provider(BundleParamsProvider.create());
                    Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>> flowInjectors =
                            new LinkedHashMap<>(injectors);
                    // The create and confirm-create steps read the same BundleParams.
                    // Confirm-create uses ResetPasswordCommand and confirm-change uses
                    // ChangePasswordCommand, each over the account repository.
                    flowInjectors.put(CreatePasswordController.class, injector(CreatePasswordControllerMembersInjector.create(
                            toolbarProvider, overlayPresenterProvider,
                            PasswordInputPresenterFactory.create(MembersInjectors.<PasswordInputPresenter>noOp(), bundleParamsProvider))));
                    flowInjectors.put(ConfirmCreatePasswordController.class, injector(ConfirmCreatePasswordControllerMembersInjector.create(
                            toolbarProvider, overlayPresenterProvider,
                            CreatePasswordPresenterFactory.create(MembersInjectors.<CreatePasswordPresenter>noOp(),
                                    ResetPasswordCommand_Factory.create(MembersInjectors.<ResetPasswordCommand>noOp(),
                                            accountRepositoryProvider, schedulerProvider),
                                    bundleParamsProvider))));
                    flowInjectors.put(ConfirmChangePasswordController.class, injector(ConfirmChangePasswordControllerMembersInjector.create(
                            toolbarProvider, overlayPresenterProvider,
                            ChangePasswordPresenterFactory.create(MembersInjectors.<ChangePasswordPresenter>noOp(),
                                    ChangePasswordCommand_Factory.create(MembersInjectors.<ChangePasswordCommand>noOp(),
                                            accountRepositoryProvider, schedulerProvider),
                                    bundleParamsProvider))));
                    // Also registered by the purchase flow; each flow's own map decides which
                    // BundleParams the presenter gets.
                    flowInjectors.put(EnterCurrentPasswordController.class, injector(EnterCurrentPasswordControllerMembersInjector.create(
                            toolbarProvider, overlayPresenterProvider, resetPasswordPresenter(bundleParamsProvider))));
                    // The password flow controller needs only the dispatcher over this flow's map.
                    this.membersInjector = PasswordFlowControllerMembersInjector.create(dispatcher(flowInjectors));
                }

                @Override
                public void inject(PasswordFlowController controller) {
                    membersInjector.injectMembers(controller);
                }
            }

            /**
             * Each build starts from a new PurchaseFlowModule, so purchase state never carries
             * over from one purchase flow component to the next.
             */
            private final class PurchaseFlowComponentBuilder extends PurchaseFlowController.PurchaseFlowBuilder.PurchaseFlowBaseBuilder {
                @Override
                public void seedInstance(PurchaseFlowController instance) {
                }

                @Override
                public AndroidInjector<PurchaseFlowController> build() {
                    return new PurchaseFlowComponentImpl(new PurchaseFlowController.PurchaseFlowModule());
                }
            }

            /**
             * Graph for one purchase. Purchase state and bundle params are cached for its life and
             * shared by its steps. flowInjectors is kept as a field because the nested
             * payment-methods component copies it.
             */
            private final class PurchaseFlowComponentImpl implements PurchaseFlowController.PurchaseFlowBuilder {
                private final Provider<PurchaseState> purchaseStateProvider;
                private final Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>> flowInjectors;
                private final MembersInjector<PurchaseFlowController> membersInjector;

                private PurchaseFlowComponentImpl(PurchaseFlowController.PurchaseFlowModule module) {
                    // One PurchaseState per component. Checkout, new-card checkout, processing,
                    // the payment methods list and the flow controller all receive this provider.
                    this.purchaseStateProvider = DoubleCheck.provider(PurchaseStateFactory.create(module));
                    // BundleParams here comes from PaymentSessionFactory with the purchase module.
                    // EnterCurrentPasswordController, processing and the flow controller receive
                    // it.
                    Provider<BundleParams> bundleParamsProvider = DoubleCheck.provider(PaymentSessionFactory.create(module));
                    // Copy of the router's map taken now; the steps put below land only in this
                    // copy.
                    this.flowInjectors = new LinkedHashMap<>(injectors);
                    // The checkout presenter is wrapped in DoubleCheck, so every injection of
                    // CheckoutController within one purchase component receives the same
                    // presenter. The other steps' presenter providers add no caching here.
                    flowInjectors.put(CheckoutController.class, injector(CheckoutController_Factory.create(toolbarProvider,
                            DoubleCheck.provider(dk.velrilia.projects.dmm.purchase.checkout.presentation.CheckoutPresenterFactory.create(
                                    MembersInjectors.<dk.velrilia.projects.dmm.purchase.checkout.presentation.CheckoutPresenter>noOp(),
                                    purchaseStateProvider, trackerProvider, applicationProvider, stringListSourceProvider,
                                    CheckoutSummaryFactory.create(MembersInjectors.<CheckoutSummaryPresenter>noOp(),
                                            paymentMethodsInteractorProvider, getProductsUseCaseProvider, applicationProvider,
                                            schedulerProvider),
                                    locationGateProvider, playServicesManagerProvider, networkObserverProvider)),
                            routersProvider)));
                    // MembersInjectors.noOp() has its type argument inferred here. This step
                    // combines card registration and order id fetching over the order repository
                    // with the shared purchase state, overlay presenter and purge flag.
                    flowInjectors.put(CheckoutWithNewPaymentCardController.class, injector(
                            CheckoutWithNewPaymentCardControllerMembersInjector.create(toolbarProvider,
                                    dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation.CheckoutPresenterFactory.create(
                                            MembersInjectors.noOp(),
                                            CardRegistrationInteractorFactory.create(MembersInjectors.<CardRegistrationInteractor>noOp(),
                                                    orderRepositoryProvider, schedulerProvider, localeProvider),
                                            FetchOrderIdTaskFactory.create(MembersInjectors.<FetchOrderIdTask>noOp(), orderRepositoryProvider,
                                                    schedulerProvider),
                                            purchaseStateProvider, overlayPresenterProvider, shouldPurgeProductsProvider,
                                            applicationProvider))));
                    // The router's map has no EnterCurrentPasswordController, so this adds a new
                    // entry, built with the purchase flow's BundleParams.
                    flowInjectors.put(EnterCurrentPasswordController.class, injector(EnterCurrentPasswordControllerMembersInjector.create(
                            toolbarProvider, overlayPresenterProvider, resetPasswordPresenter(bundleParamsProvider))));
                    // Processing takes four task factories over the order and ticket repositories:
                    // fetch order id, fetch tickets, order state and place order. It also takes
                    // the order status stream, tracker, bundle params, user state,
                    // NotificationCenter, purge flag and application.
                    flowInjectors.put(ProcessingOrderController.class, injector(ProcessingOrderControllerMembersInjector.create(
                            toolbarProvider,
                            ProcessingPresenterFactory.create(MembersInjectors.<ProcessingOrderPresenter>noOp(), purchaseStateProvider,
                                    FetchOrderIdTaskFactory.create(MembersInjectors.<FetchOrderIdTask>noOp(), orderRepositoryProvider,
                                            schedulerProvider),
                                    FetchTicketsTaskFactory.create(MembersInjectors.<FetchTicketsTask>noOp(), ticketRepositoryProvider,
                                            schedulerProvider),
                                    OrderStateTaskFactory.create(MembersInjectors.<OrderStateTask>noOp(), orderRepositoryProvider,
                                            schedulerProvider),
                                    PlaceOrderTaskFactory.create(MembersInjectors.<PlaceOrderTask>noOp(), orderRepositoryProvider,
                                            schedulerProvider),
                                    orderStatusProvider, trackerProvider, bundleParamsProvider, userStateLoaderProvider,
                                    notificationCenterProvider, shouldPurgeProductsProvider, applicationProvider))));
                    // Put into flowInjectors itself, so the nested component's copy can also
                    // inject PaymentMethodsFlowControl.
                    flowInjectors.put(PaymentMethodsFlowControl.class, new Provider<AndroidInjector.Factory<? extends Controller>>() {
                        @Override public AndroidInjector.Factory<? extends Controller> get() { return new PaymentMethodsFlowComponentBuilder(); }
                    });
                    // The purchase flow controller receives the dispatcher, bundle params and
                    // purchase state of this component.
                    this.membersInjector = PurchaseFlowMembersInjector.create(dispatcher(flowInjectors), bundleParamsProvider,
                            purchaseStateProvider);
                }

                @Override
                public void inject(PurchaseFlowController controller) {
                    membersInjector.injectMembers(controller);
                }

                /**
                 * Inner to PurchaseFlowComponentImpl, so the payment-methods component shares that
                 * purchase's cached state and its map of injectors.
                 */
                private final class PaymentMethodsFlowComponentBuilder extends PaymentMethodsFlowControl.Subcomponent.Builder {
                    @Override
                    public void seedInstance(PaymentMethodsFlowControl instance) {
                    }

                    @Override
                    public AndroidInjector<PaymentMethodsFlowControl> build() {
                        return new PaymentMethodsFlowComponentImpl();
                    }
                }

                /**
                 * A new one for each build, sharing the enclosing purchase component's providers.
                 */
                private final class PaymentMethodsFlowComponentImpl implements PaymentMethodsFlowControl.Subcomponent {
                    private final MembersInjector<PaymentMethodsFlowControl> membersInjector;

                    /**
                     * The copy is made when this component is built, after the purchase
                     * constructor has finished. It therefore holds every purchase step plus the
                     * list controller added next.
                     */
                    private PaymentMethodsFlowComponentImpl() {
                        Map<Class<? extends Controller>, Provider<AndroidInjector.Factory<? extends Controller>>> paymentMethodsInjectors =
                                new LinkedHashMap<>(flowInjectors);
                        // The list presenter sees the same purchase state as checkout and
                        // processing, and loads payment methods together with products.
                        paymentMethodsInjectors.put(PaymentMethodsListController.class, injector(PaymentMethodsListControllerInjector.create(
                                toolbarProvider,
                                PaymentMethodsListPresenterFactory.create(MembersInjectors.<PaymentMethodsListPresenter>noOp(),
                                        purchaseStateProvider, trackerProvider,
                                        PaymentMethodsWithProductsInteractor_Factory.create(
                                                MembersInjectors.<PaymentMethodsWithProductsInteractor>noOp(), schedulerProvider,
                                                getProductsUseCaseProvider, paymentMethodsInteractorProvider),
                                        applicationProvider))));
                        // PaymentMethodsFlowControl gets the dispatcher over this map, user state
                        // and the overlay presenter.
                        this.membersInjector = PaymentMethodsFlowControl_MembersInjector.create(dispatcher(paymentMethodsInjectors),
                                userStateLoaderProvider, overlayPresenterProvider);
                    }

                    @Override
                    public void inject(PaymentMethodsFlowControl controller) {
                        membersInjector.injectMembers(controller);
                    }
                }
            }
        }
    }
}
