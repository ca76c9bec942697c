/*
 * Creates TicketListPresenter instances. get() builds a new presenter from the three providers'
 * current values on every call and then runs membersInjector over it before returning it. Any
 * sharing of presenters has to come from the scope of the provider that uses this factory. The
 * constructor's null checks are Java assert statements, active only when assertions are enabled.
 */
package dk.velrilia.projects.dmm.ticket.list.presentation;

import com.velrilia.ticketing.TicketRepository;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.ticket.list.loaders.TicketGroupLoader;

public final class TicketListPresenterFactory implements dagger.internal.Factory<TicketListPresenter> {
  private final dagger.MembersInjector<TicketListPresenter> membersInjector;
  private final javax.inject.Provider<TicketRepository> ticketServiceProvider;
  private final javax.inject.Provider<TicketGroupLoader> interactorProvider;
  private final javax.inject.Provider<Tracker> analyticsProvider;

  public TicketListPresenterFactory(
      dagger.MembersInjector<TicketListPresenter> membersInjector,
      javax.inject.Provider<TicketRepository> ticketServiceProvider,
      javax.inject.Provider<TicketGroupLoader> interactorProvider,
      javax.inject.Provider<Tracker> analyticsProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert ticketServiceProvider != null;
    this.ticketServiceProvider = ticketServiceProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static dagger.internal.Factory<TicketListPresenter> create(
      dagger.MembersInjector<TicketListPresenter> membersInjector,
      javax.inject.Provider<TicketRepository> ticketServiceProvider,
      javax.inject.Provider<TicketGroupLoader> interactorProvider,
      javax.inject.Provider<Tracker> analyticsProvider) {
    return new TicketListPresenterFactory(membersInjector, ticketServiceProvider, interactorProvider, analyticsProvider);
  }

  @Override
  public TicketListPresenter get() {
    return createPresenter();
  }

  /**
   * Providers are queried in constructor-argument order, and member injection happens only after
   * the constructor returns.
   */
  public TicketListPresenter createPresenter() {
    return dagger.internal.MembersInjectors.injectMembers(membersInjector,
        new TicketListPresenter(
ticketServiceProvider.get(), 
interactorProvider.get(), 
analyticsProvider.get())
    );
  }
}
