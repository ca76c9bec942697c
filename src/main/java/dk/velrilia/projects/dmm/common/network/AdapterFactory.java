/*
 * Supplies Moshi with JSON adapters for a fixed set of model, payload and entity classes. When
 * Moshi asks for an adapter, create compares the requested type with each known class in turn. On
 * a match it hands off to that class's own static jsonAdapter(moshi) method. A type that is not
 * listed, or a request that carries annotations, gets null, so Moshi keeps looking in its other
 * factories and built-in adapters.
 */
package dk.velrilia.projects.dmm.common.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dk.velrilia.projects.dmm.common.model.Amount;
import dk.velrilia.projects.dmm.common.model.DotInvoiceAccount;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.entity.RequestOtpEntity;
import dk.velrilia.projects.dmm.enrollment.otp.data.entity.ValidateOtpEntity;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.push.handler.event.Notification;
import dk.velrilia.projects.dmm.push.handler.payload.IdJson;
import dk.velrilia.projects.dmm.push.handler.payload.OrderCompletedJson;
import dk.velrilia.projects.dmm.push.handler.payload.OrderFailedJson;
import dk.velrilia.projects.dmm.push.handler.payload.PaymentCardRegisteredJson;
import dk.velrilia.projects.dmm.push.handler.payload.TicketListUpdatedJson;
import dk.velrilia.projects.dmm.traveltools.map.model.Coordinates;
import dk.velrilia.projects.dmm.traveltools.map.model.Stop;
import dk.velrilia.projects.dmm.traveltools.suggestions.entity.SuggestionEntity;
import dk.velrilia.projects.dmm.traveltools.trips.data.entity.TripEntity;
import dk.velrilia.projects.dmm.traveltools.trips.data.entity.TripLegEntity;
import dk.velrilia.projects.dmm.traveltools.trips.data.entity.TripPlaceEntity;
import dk.velrilia.projects.dmm.traveltools.trips.data.entity.TripStepEntity;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Moshi adapter factory.
 */
public final class AdapterFactory extends AdapterFactoryBase {
    /**
     * Matching uses equals on the exact class, so a parameterized type such as List<TripEntity>,
     * or a subclass of a listed class, is not matched here. Moshi's own collection adapter then
     * asks again for TripEntity alone, and that request does match. The moshi instance is passed
     * on so each class's adapter can look up adapters for its nested fields.
     */
    @Override public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // A request that carries a qualifier annotation must be left to another factory, because
        // answering it here would ignore the qualifier.
        if (!annotations.isEmpty()) {
            return null;
        }
        // Checks run top to bottom and stop at the first match, and each of the 18 classes appears
        // only once, so the order does not change the result.
        if (type.equals(Product2.class)) {
            return Product2.jsonAdapter(moshi);
        }
        if (type.equals(Notification.class)) {
            return Notification.jsonAdapter(moshi);
        }
        if (type.equals(TicketListUpdatedJson.class)) {
            return TicketListUpdatedJson.jsonAdapter(moshi);
        }
        if (type.equals(PaymentCardRegisteredJson.class)) {
            return PaymentCardRegisteredJson.jsonAdapter(moshi);
        }
        if (type.equals(IdJson.class)) {
            return IdJson.jsonAdapter(moshi);
        }
        if (type.equals(OrderFailedJson.class)) {
            return OrderFailedJson.jsonAdapter(moshi);
        }
        if (type.equals(OrderCompletedJson.class)) {
            return OrderCompletedJson.jsonAdapter(moshi);
        }
        if (type.equals(Amount.class)) {
            return Amount.jsonAdapter(moshi);
        }
        if (type.equals(DotInvoiceAccount.class)) {
            return DotInvoiceAccount.jsonAdapter(moshi);
        }
        if (type.equals(TripEntity.class)) {
            return TripEntity.jsonAdapter(moshi);
        }
        if (type.equals(TripLegEntity.class)) {
            return TripLegEntity.jsonAdapter(moshi);
        }
        if (type.equals(TripStepEntity.class)) {
            return TripStepEntity.jsonAdapter(moshi);
        }
        if (type.equals(TripPlaceEntity.class)) {
            return TripPlaceEntity.jsonAdapter(moshi);
        }
        if (type.equals(SuggestionEntity.class)) {
            return SuggestionEntity.jsonAdapter(moshi);
        }
        if (type.equals(Stop.class)) {
            return Stop.jsonAdapter(moshi);
        }
        if (type.equals(Coordinates.class)) {
            return Coordinates.jsonAdapter(moshi);
        }
        if (type.equals(RequestOtpEntity.class)) {
            return RequestOtpEntity.jsonAdapter(moshi);
        }
        if (type.equals(ValidateOtpEntity.class)) {
            return ValidateOtpEntity.jsonAdapter(moshi);
        }
        // A new model class needs its own branch above this line; otherwise Moshi looks for an
        // adapter in its other factories or its built-in class adapter.
        return null;
    }
}
