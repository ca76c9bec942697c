/*
 * Supplies the AccountRepository. Each get() resolves the TicketingComponent and passes it to
 * TicketingModule.provideTicketingRepository, which returns that component's
 * getAccountRepository().
 */
package dk.velrilia.projects.dmm.di;

import com.velrilia.ticketing.AccountRepository;
import com.velrilia.ticketing.TicketingComponent;

public final class TicketingServiceFactory implements dagger.internal.Factory {
  private final TicketingModule ticketingModule;
  private final javax.inject.Provider<TicketingComponent> component;

  public TicketingServiceFactory(TicketingModule ticketingModule, javax.inject.Provider<TicketingComponent> component) {
    assert ticketingModule != null;
    this.ticketingModule = ticketingModule;
    assert component != null;
    this.component = component;
  }

  public static dagger.internal.Factory<AccountRepository> create(TicketingModule ticketingModule, javax.inject.Provider<TicketingComponent> component) {
    return new TicketingServiceFactory(ticketingModule, component);
  }

  @Override
  public Object get() {
    return provideTicketingService();
  }

  public AccountRepository provideTicketingService() {
    // Whether the same repository comes back each call depends on the component's getter. This
    // factory caches nothing and throws if the getter returns null.
    return dagger.internal.Preconditions.checkNotNull(ticketingModule.provideTicketingRepository(component.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
