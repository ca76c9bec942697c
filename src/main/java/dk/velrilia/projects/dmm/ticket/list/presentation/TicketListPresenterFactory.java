package dk.velrilia.projects.dmm.ticket.list.presentation;

import com.velrilia.ticketing.TicketRepository;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.ticket.list.loaders.TicketGroupLoader;

public final class TicketListPresenterFactory implements a.b.c_2<TicketListPresenter> {
  private final a.b_2<TicketListPresenter> membersInjector;
  private final javax.a.a_2<TicketRepository> ticketServiceProvider;
  private final javax.a.a_2<TicketGroupLoader> interactorProvider;
  private final javax.a.a_2<Tracker> analyticsProvider;

  public TicketListPresenterFactory(
      a.b_2<TicketListPresenter> membersInjector,
      javax.a.a_2<TicketRepository> ticketServiceProvider,
      javax.a.a_2<TicketGroupLoader> interactorProvider,
      javax.a.a_2<Tracker> analyticsProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert ticketServiceProvider != null;
    this.ticketServiceProvider = ticketServiceProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static a.b.c_2<TicketListPresenter> create(
      a.b_2<TicketListPresenter> membersInjector,
      javax.a.a_2<TicketRepository> ticketServiceProvider,
      javax.a.a_2<TicketGroupLoader> interactorProvider,
      javax.a.a_2<Tracker> analyticsProvider) {
    return new TicketListPresenterFactory(membersInjector, ticketServiceProvider, interactorProvider, analyticsProvider);
  }

  @Override
  public TicketListPresenter a() {
    return createPresenter();
  }

  public TicketListPresenter createPresenter() {
    return a.b.e_2.a(membersInjector,
        new TicketListPresenter(
ticketServiceProvider.a(), 
interactorProvider.a(), 
analyticsProvider.a())
    );
  }
}
