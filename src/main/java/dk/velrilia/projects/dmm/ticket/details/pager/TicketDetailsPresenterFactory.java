/*
 * Dagger factory for TicketDetailsPresenter. Each get call pulls the tracker, filter loader,
 * ticket loader, by-id loader and clock from their providers. It builds a new presenter with them
 * in that constructor order and then runs the members injector on it. The static create method
 * only forwards to the constructor.
 */
package dk.velrilia.projects.dmm.ticket.details.pager;

import com.velrilia.ticketing.Clock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.ticket.details.loader.TicketByIdLoader;
import dk.velrilia.projects.dmm.ticket.details.loader.TicketLoader;
import dk.velrilia.projects.dmm.ticket.list.loaders.TicketFilterLoader;

import javax.inject.Provider;

public final class TicketDetailsPresenterFactory implements Factory<TicketDetailsPresenter> {
  private final MembersInjector<TicketDetailsPresenter> membersInjector;

  private final Provider<Tracker> analyticsProvider;

  private final Provider<TicketFilterLoader> ticketListLoaderProvider;

  private final Provider<TicketLoader> ticketLoaderProvider;

  private final Provider<TicketByIdLoader> ticketByIdLoaderProvider;

  private final Provider<Clock> clockProvider;

  public TicketDetailsPresenterFactory(
      MembersInjector<TicketDetailsPresenter> membersInjector,
      Provider<Tracker> analyticsProvider,
      Provider<TicketFilterLoader> ticketListLoaderProvider,
      Provider<TicketLoader> ticketLoaderProvider,
      Provider<TicketByIdLoader> ticketByIdLoaderProvider,
      Provider<Clock> clockProvider) {
    // Checked only when Java assertions are enabled. With them off, a null provider fails at the
    // first get call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert ticketListLoaderProvider != null;
    this.ticketListLoaderProvider = ticketListLoaderProvider;
    assert ticketLoaderProvider != null;
    this.ticketLoaderProvider = ticketLoaderProvider;
    assert ticketByIdLoaderProvider != null;
    this.ticketByIdLoaderProvider = ticketByIdLoaderProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
  }

  @Override
  public TicketDetailsPresenter get() {
    // Every call yields a new presenter, so presenter state such as the selected ticket and the
    // relay subscription is never shared between calls. Whether the loaders are shared depends on
    // their providers' scopes.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TicketDetailsPresenter(
            analyticsProvider.get(),
            ticketListLoaderProvider.get(),
            ticketLoaderProvider.get(),
            ticketByIdLoaderProvider.get(),
            clockProvider.get()));
  }

  /**
   * Gives the same result as calling the constructor, returned as the Factory interface.
   */
  public static Factory<TicketDetailsPresenter> create(
      MembersInjector<TicketDetailsPresenter> membersInjector,
      Provider<Tracker> analyticsProvider,
      Provider<TicketFilterLoader> ticketListLoaderProvider,
      Provider<TicketLoader> ticketLoaderProvider,
      Provider<TicketByIdLoader> ticketByIdLoaderProvider,
      Provider<Clock> clockProvider) {
    return new TicketDetailsPresenterFactory(
        membersInjector,
        analyticsProvider,
        ticketListLoaderProvider,
        ticketLoaderProvider,
        ticketByIdLoaderProvider,
        clockProvider);
  }
}
