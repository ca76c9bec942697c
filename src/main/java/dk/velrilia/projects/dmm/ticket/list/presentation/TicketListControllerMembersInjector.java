package dk.velrilia.projects.dmm.ticket.list.presentation;

import android.support.v7.widget.Toolbar;

import com.velrilia.ticketing.Clock;

import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class TicketListControllerMembersInjector implements a.b_2<TicketListController> {
  private final javax.a.a_2<Toolbar> toolbarProvider;
  private final javax.a.a_2<TicketListPresenter> presenterProvider;
  private final javax.a.a_2<Clock> clockProvider;
  private final javax.a.a_2<LocaleProvider> serverClockProvider;

  public TicketListControllerMembersInjector(
      javax.a.a_2<Toolbar> toolbarProvider,
      javax.a.a_2<TicketListPresenter> presenterProvider,
      javax.a.a_2<Clock> clockProvider,
      javax.a.a_2<LocaleProvider> serverClockProvider) {
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert serverClockProvider != null;
    this.serverClockProvider = serverClockProvider;
  }

  public static a.b_2<TicketListController> create(
      javax.a.a_2<Toolbar> toolbarProvider,
      javax.a.a_2<TicketListPresenter> presenterProvider,
      javax.a.a_2<Clock> clockProvider,
      javax.a.a_2<LocaleProvider> serverClockProvider) {
    return new TicketListControllerMembersInjector(toolbarProvider, presenterProvider, clockProvider, serverClockProvider);
  }

  @Override
  public void a(TicketListController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.presenter = presenterProvider.a();
    instance.clock = clockProvider.a();
    instance.serverClock = serverClockProvider.a();
  }
}
