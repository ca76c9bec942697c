/*
 * Picks one product to suggest from the user's recent tickets. The first ticket list is used only
 * if it holds at least five tickets. The five tickets with the highest ids are grouped by product
 * type, passenger type and a type-specific attribute, the most frequent group is chosen, and that
 * group is matched against the first list of available products. toTicketItem builds the grouping
 * key from a ticket, and findMatchingProduct turns the key back into a product.
 */
package dk.velrilia.projects.dmm.home.data;

import android.util.Pair;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.data.entity.ticket.Ticket;
import com.velrilia.ticketing.data.entity.ticket.TicketPassenger;
import com.velrilia.ticketing.TicketRepository;

import dk.velrilia.projects.dmm.home.model.PopularProduct;
import dk.velrilia.projects.dmm.home.model.PopularProductCriteria;
import dk.velrilia.projects.dmm.purchase.products.model.PassengerType;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observables.GroupedObservable;

public class RecentTicketsUseCase extends Command<PopularProduct> {
  private final TicketRepository ticketService;
  private final GetProductsUseCase productRepository;

  public RecentTicketsUseCase(SchedulerProvider schedulerProvider, TicketRepository ticketService,
      GetProductsUseCase productRepository) {
    super(schedulerProvider);
    this.ticketService = ticketService;
    this.productRepository = productRepository;
  }

  @Override public Observable<PopularProduct> buildUseCaseObservable() {
    // zip pairs the single chosen key with the first product list. If the ticket side emits
    // nothing, for example with only four tickets, zip completes without emitting and no
    // suggestion is produced.
    return Observable.zip(ticketService.getTickets()
        .take(1)
        .filter(new Func1<List<Ticket>, Boolean>() {
          @Override public Boolean call(List<Ticket> tickets) {
            return tickets.size() >= 5;
          }
        })
        .flatMap(new Func1<List<Ticket>, Observable<Ticket>>() {
          @Override public Observable<Ticket> call(List<Ticket> tickets) {
            return Observable.from(tickets)
                .sorted(new Func2<Ticket, Ticket, Integer>() {
                  @Override public Integer call(Ticket ticket1, Ticket ticket2) {
                    // Comparing ticket2 against ticket1 sorts by id in descending order, so
                    // take(5) keeps the five largest ids; with ids 3, 9, 1, 7, 5 and 8 that is 9,
                    // 8, 7, 5 and 3.
                    return Long.valueOf(ticket2.id()).compareTo(ticket1.id());
                  }
                }).take(5);
          }
        })
        .groupBy(new Func1<Ticket, PopularProductCriteria>() {
          @Override public PopularProductCriteria call(Ticket ticket) {
            return toTicketItem(ticket);
          }
        })
        .concatMap(new Func1<GroupedObservable<PopularProductCriteria, Ticket>, Observable<Pair<PopularProductCriteria, Integer>>>() {
          @Override
          public Observable<Pair<PopularProductCriteria, Integer>> call(final GroupedObservable<PopularProductCriteria, Ticket> group) {
            final PopularProductCriteria criteria = group.getKey();
            // count emits the group's ticket total once that group completes, and the total is
            // paired with the group's key.
            return group.count().map(new Func1<Integer, Pair<PopularProductCriteria, Integer>>() {
              @Override public Pair<PopularProductCriteria, Integer> call(Integer integer) {
                return Pair.create(criteria, integer);
              }
            });
          }
        })
        .sorted(new Func2<Pair<PopularProductCriteria, Integer>, Pair<PopularProductCriteria, Integer>, Integer>() {
          @Override
          public Integer call(Pair<PopularProductCriteria, Integer> pair1, Pair<PopularProductCriteria, Integer> pair2) {
            // Subtracting the first count from the second orders the pairs from most to fewest
            // tickets, so take(1) keeps the top key. With three adult zone tickets and two child
            // city-pass tickets, the zone key with count 3 wins.
            return pair2.second - pair1.second;
          }
        })
        .take(1)
        .map(new Func1<Pair<PopularProductCriteria, Integer>, PopularProductCriteria>() {
          @Override public PopularProductCriteria call(Pair<PopularProductCriteria, Integer> pair) {
            return pair.first;
          }
        }), productRepository.execute(),
        new Func2<PopularProductCriteria, List<Product2>, Product2>() {
          @Override public Product2 call(PopularProductCriteria popularAuxProduct, List<Product2> products) {
            return findMatchingProduct(popularAuxProduct, products);
          }
        })
        .filter(new Func1<Product2, Boolean>() {
          @Override public Boolean call(Product2 product2) {
            // findMatchingProduct returns null when no product matches, and those results are
            // dropped here.
            return product2 != null;
          }
        })
        .map(new Func1<Product2, PopularProduct>() {
          @Override public PopularProduct call(Product2 product2) {
            return PopularProduct.of(product2, true);
          }
        });
  }

  private PopularProductCriteria toTicketItem(Ticket ticket) {
    final ProductType productType = ProductType.fromValue(ticket.productType());
    final List<TicketPassenger> passengers = ticket.passengers();
    // The first passenger's type is the default, so a ticket needs at least one passenger. With
    // several passengers, any adult makes the key ADULT; a child travelling with an adult counts
    // as ADULT.
    PassengerType passengerType = PassengerType.fromValue(ticket.passengers().get(0).type());
    if (passengers.size() > 1) {
      for (TicketPassenger passenger : passengers) {
        PassengerType currentProductPassengerType = PassengerType.fromValue(passenger.type());
        if (currentProductPassengerType == PassengerType.ADULT) {
          passengerType = PassengerType.ADULT;
        }
      }
    }
    // At most one attribute is added. ZONE tickets store their ZONE_COUNT under ATTRIBUTE_ZONE,
    // CITY_PASS and PERIOD tickets store the validity duration as a string under
    // ATTRIBUTE_DURATION, and every other type gets an empty map.
    HashMap<String, String> attributes = new HashMap<>(1);
    if (productType.equals(ProductType.ZONE)) {
      attributes.put("ATTRIBUTE_ZONE", ticket.attributes().get("ZONE_COUNT"));
    } else if (productType.equals(ProductType.CITY_PASS) || productType.equals(ProductType.PERIOD)) {
      attributes.put("ATTRIBUTE_DURATION", String.valueOf(ticket.validityDuration()));
    }
    return PopularProductCriteria.of(productType, passengerType, attributes);
  }

  /**
   * Returns the first product in list order whose product and passenger types equal the key's and
   * whose type-specific check passes. Products of any other type are skipped even when both types
   * match.
   */
  private Product2 findMatchingProduct(PopularProductCriteria popularAuxProduct,
      List<Product2> products) {
    for (Product2 product : products) {
      if (product.getProductType().equals(popularAuxProduct.getProductType())
          && product.getPassengerType().equals(popularAuxProduct.getPassengerType())) {
        if (product.getProductType().equals(ProductType.ZONE) && product.getAttributes().get("ZONE_COUNT")
            .equals(popularAuxProduct.getAttributes().get("ATTRIBUTE_ZONE"))) {
          return product;
        } else if ((product.getProductType().equals(ProductType.CITY_PASS)
            || product.getProductType().equals(ProductType.PERIOD)) && popularAuxProduct.getAttributes()
            .get("ATTRIBUTE_DURATION")
            .equals(product.getValidityDuration())) {
          return product;
        } else if (product.getProductType().equals(ProductType.BICYCLE) || product.getProductType()
            .equals(ProductType.DSB_SUPPLEMENT)) {
          return product;
        }
      }
    }
    return null;
  }
}
