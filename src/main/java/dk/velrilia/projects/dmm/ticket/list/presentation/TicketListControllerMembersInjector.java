/*
 * Fills TicketListController's injected members from four providers: the toolbar through
 * ToolbarMembersInjector, then presenter, clock and serverClock as plain field writes. Each
 * injectMembers call asks every provider again, so whether instances are shared depends on how
 * those providers are scoped. The null checks on the providers are Java assert statements, which
 * run only when assertions are enabled.
 */
package dk.velrilia.projects.dmm.ticket.list.presentation;

import android.support.v7.widget.Toolbar;

import com.velrilia.ticketing.Clock;

import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class TicketListControllerMembersInjector implements dagger.MembersInjector<TicketListController> {
  private final javax.inject.Provider<Toolbar> toolbarProvider;
  private final javax.inject.Provider<TicketListPresenter> presenterProvider;
  private final javax.inject.Provider<Clock> clockProvider;
  private final javax.inject.Provider<LocaleProvider> serverClockProvider;

  public TicketListControllerMembersInjector(
      javax.inject.Provider<Toolbar> toolbarProvider,
      javax.inject.Provider<TicketListPresenter> presenterProvider,
      javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<LocaleProvider> serverClockProvider) {
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert serverClockProvider != null;
    this.serverClockProvider = serverClockProvider;
  }

  public static dagger.MembersInjector<TicketListController> create(
      javax.inject.Provider<Toolbar> toolbarProvider,
      javax.inject.Provider<TicketListPresenter> presenterProvider,
      javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<LocaleProvider> serverClockProvider) {
    return new TicketListControllerMembersInjector(toolbarProvider, presenterProvider, clockProvider, serverClockProvider);
  }

  /**
   * Throws NullPointerException on a null instance. Otherwise the toolbar is injected first and
   * then the three fields in declaration order.
   */
  @Override
  public void injectMembers(TicketListController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.presenter = presenterProvider.get();
    instance.clock = clockProvider.get();
    instance.serverClock = serverClockProvider.get();
  }
}
