/*
 * Fills the injected, non-view fields of TicketDetailsPagerController. injectMembers first lets
 * ToolbarMembersInjector apply the toolbar provider. It then sets the presenter, toolbar4,
 * notification center, app bar layout and clock, with one get call per field. The static create
 * method only wraps the constructor.
 */
package dk.velrilia.projects.dmm.ticket.details.pager;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import com.velrilia.ticketing.Clock;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;
import dk.velrilia.projects.dmm.notification.NotificationCenter;

import javax.inject.Provider;

public final class TicketDetailsPagerControllerMembersInjector
    implements MembersInjector<TicketDetailsPagerController> {
  private final Provider<Toolbar> toolbarProvider;

  private final Provider<TicketDetailsPresenter> presenterProvider;

  private final Provider<NotificationCenter> ticketNotifierProvider;

  private final Provider<AppBarLayout> appBarLayoutProvider;

  private final Provider<Clock> clockProvider;

  public TicketDetailsPagerControllerMembersInjector(
      Provider<Toolbar> toolbarProvider,
      Provider<TicketDetailsPresenter> presenterProvider,
      Provider<NotificationCenter> ticketNotifierProvider,
      Provider<AppBarLayout> appBarLayoutProvider,
      Provider<Clock> clockProvider) {
    // Assertions run only when enabled. Otherwise, a null provider shows up as a
    // NullPointerException inside injectMembers.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert ticketNotifierProvider != null;
    this.ticketNotifierProvider = ticketNotifierProvider;
    assert appBarLayoutProvider != null;
    this.appBarLayoutProvider = appBarLayoutProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
  }

  @Override
  public void injectMembers(TicketDetailsPagerController instance) {
    // Rejecting null up front gives a clear message rather than a failure on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The toolbar provider is passed here and queried again for toolbar4. Whether both uses
    // receive the same Toolbar depends on that provider's scope.
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.presenter = presenterProvider.get();
    instance.toolbar4 = toolbarProvider.get();
    instance.ticketNotifier = ticketNotifierProvider.get();
    instance.appBarLayout = appBarLayoutProvider.get();
    instance.clock = clockProvider.get();
  }

  public static MembersInjector<TicketDetailsPagerController> create(
      Provider<Toolbar> toolbarProvider,
      Provider<TicketDetailsPresenter> presenterProvider,
      Provider<NotificationCenter> ticketNotifierProvider,
      Provider<AppBarLayout> appBarLayoutProvider,
      Provider<Clock> clockProvider) {
    return new TicketDetailsPagerControllerMembersInjector(
        toolbarProvider,
        presenterProvider,
        ticketNotifierProvider,
        appBarLayoutProvider,
        clockProvider);
  }
}
