package dk.velrilia.projects.dmm.di;

import com.velrilia.ticketing.AccountRepository;
import com.velrilia.ticketing.TicketingComponent;

public final class TicketingServiceFactory implements a.b.c_2 {
  private final TicketingModule ticketingModule;
  private final javax.a.a_2<TicketingComponent> component;

  public TicketingServiceFactory(TicketingModule ticketingModule, javax.a.a_2<TicketingComponent> component) {
    assert ticketingModule != null;
    this.ticketingModule = ticketingModule;
    assert component != null;
    this.component = component;
  }

  public static a.b.c_2<AccountRepository> create(TicketingModule ticketingModule, javax.a.a_2<TicketingComponent> component) {
    return new TicketingServiceFactory(ticketingModule, component);
  }

  @Override
  public Object a() {
    return provideTicketingService();
  }

  public AccountRepository provideTicketingService() {
    return a.b.f_2.a(ticketingModule.provideTicketingRepository(component.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
