/*
 * A Moshi adapter factory that maps each listed entity and request type to the adapter produced by
 * that type's static jsonAdapter(Moshi). Requests are matched by exact type equality, one type per
 * branch, and checked in order. Moshi calls create for every type it needs. Returning null here
 * tells Moshi to ask the next registered factory, which is how this factory coexists with
 * CustomMoshiAdapterFactory and the built-in adapters.
 */
package com.velrilia.ticketing.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.ticketing.data.api.dto.ActivateTicket;
import com.velrilia.ticketing.data.api.dto.CardAlias;
import com.velrilia.ticketing.data.api.dto.CardRegistrationInfo;
import com.velrilia.ticketing.data.api.dto.ChangePassword;
import com.velrilia.ticketing.data.api.dto.PlaceOrder;
import com.velrilia.ticketing.data.entity.account.AccountState;
import com.velrilia.ticketing.data.entity.account.Identifier;
import com.velrilia.ticketing.data.entity.order.OrderId;
import com.velrilia.ticketing.data.entity.order.OrderState;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;
import com.velrilia.ticketing.data.entity.order.ProductConfiguration;
import com.velrilia.ticketing.data.entity.payment.Card;
import com.velrilia.ticketing.data.entity.payment.CreditsAccount;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;
import com.velrilia.ticketing.data.entity.payment.Scheme;
import com.velrilia.ticketing.data.entity.product.FareType;
import com.velrilia.ticketing.data.entity.product.Price;
import com.velrilia.ticketing.data.entity.product.ProductJson;
import com.velrilia.ticketing.data.entity.product.ProductList;
import com.velrilia.ticketing.data.entity.product.ProductPeriod;
import com.velrilia.ticketing.data.entity.product.ProductPeriodLimit;
import com.velrilia.ticketing.data.entity.ticket.TicketJson;
import com.velrilia.ticketing.data.entity.ticket.TicketList;
import com.velrilia.ticketing.data.entity.ticket.TicketPassenger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * EntityMoshiAdapterFactory.create() returns an instance of this class, so callers normally obtain
 * it through that method and not by constructing it directly.
 */
public final class AutoValueMoshi_EntityMoshiAdapterFactory extends EntityMoshiAdapterFactory {
  @Override
  public JsonAdapter<?> create(
      Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    // Requests that carry any qualifier annotation are declined, so annotated fields of these
    // types fall through to other factories.
    if (!annotations.isEmpty()) return null;

    // Matching uses equals on the Type, so only the exact class matches. A concrete subclass such
    // as AutoValue_Attribute, or a parameterized type like List<Attribute>, is not handled by
    // these branches.
    if (type.equals(Attribute.class)) {
      return Attribute.jsonAdapter(moshi);
    }
    if (type.equals(ProductJson.class)) {
      return ProductJson.jsonAdapter(moshi);
    }
    if (type.equals(Price.class)) {
      return Price.jsonAdapter(moshi);
    }
    if (type.equals(ProductPeriodLimit.class)) {
      return ProductPeriodLimit.jsonAdapter(moshi);
    }
    if (type.equals(ProductPeriod.class)) {
      return ProductPeriod.jsonAdapter(moshi);
    }
    if (type.equals(FareType.class)) {
      return FareType.jsonAdapter(moshi);
    }
    if (type.equals(ProductList.class)) {
      return ProductList.jsonAdapter(moshi);
    }
    if (type.equals(CreditsAccount.class)) {
      return CreditsAccount.jsonAdapter(moshi);
    }
    if (type.equals(Scheme.class)) {
      return Scheme.jsonAdapter(moshi);
    }
    if (type.equals(Card.class)) {
      return Card.jsonAdapter(moshi);
    }
    if (type.equals(PaymentMethods.class)) {
      return PaymentMethods.jsonAdapter(moshi);
    }
    if (type.equals(TicketJson.class)) {
      return TicketJson.jsonAdapter(moshi);
    }
    if (type.equals(TicketList.class)) {
      return TicketList.jsonAdapter(moshi);
    }
    if (type.equals(TicketPassenger.class)) {
      return TicketPassenger.jsonAdapter(moshi);
    }
    if (type.equals(OrderId.class)) {
      return OrderId.jsonAdapter(moshi);
    }
    if (type.equals(OrderState.class)) {
      return OrderState.jsonAdapter(moshi);
    }
    if (type.equals(PaymentMethodReference.class)) {
      return PaymentMethodReference.jsonAdapter(moshi);
    }
    if (type.equals(ProductConfiguration.class)) {
      return ProductConfiguration.jsonAdapter(moshi);
    }
    if (type.equals(Identifier.class)) {
      return Identifier.jsonAdapter(moshi);
    }
    if (type.equals(AccountState.class)) {
      return AccountState.jsonAdapter(moshi);
    }
    // Money.jsonAdapter returns $AutoValue_Money.MoshiJsonAdapter, so Money JSON always has both
    // amount and currency keys.
    if (type.equals(Money.class)) {
      return Money.jsonAdapter(moshi);
    }
    // The types from here on come from the api.dto package, but they are dispatched the same way
    // as the entity types above.
    if (type.equals(ChangePassword.class)) {
      return ChangePassword.jsonAdapter(moshi);
    }
    if (type.equals(CardRegistrationInfo.class)) {
      return CardRegistrationInfo.jsonAdapter(moshi);
    }
    if (type.equals(ActivateTicket.class)) {
      return ActivateTicket.jsonAdapter(moshi);
    }
    if (type.equals(CardAlias.class)) {
      return CardAlias.jsonAdapter(moshi);
    }
    if (type.equals(PlaceOrder.class)) {
      return PlaceOrder.jsonAdapter(moshi);
    }
    // An unrecognised type yields null so that Moshi keeps looking in later factories and does not
    // fail.
    return null;
  }
}
