/*
 * Moshi adapter that converts Ticket to and from its wire form, TicketJson. Reading parses a
 * TicketJson and copies its fields into a Ticket builder, and writing builds a TicketJson and
 * passes it to Moshi. Two fields change shape: the single Price splits into price and priceVat
 * Money values that share its currency. The state also moves between Ticket.State and
 * TicketJson.State by constant name.
 */
package com.velrilia.ticketing.data.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.velrilia.ticketing.data.entity.Money;
import com.velrilia.ticketing.data.entity.product.Price;
import com.velrilia.ticketing.data.entity.ticket.Ticket;
import com.velrilia.ticketing.data.entity.ticket.TicketJson;

import java.io.IOException;

public class TicketJsonAdapter extends JsonAdapter<Ticket> {

    private final Moshi moshi;

    public TicketJsonAdapter(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public Ticket fromJson(JsonReader reader) throws IOException {
        // Asking for the TicketJson adapter, not the Ticket one, avoids looping back here when
        // this adapter is registered for Ticket.
        TicketJson ticketJson = moshi.adapter(TicketJson.class).fromJson(reader);
        // State maps by name(), so each TicketJson.State constant needs a Ticket.State of the same
        // name, or valueOf throws IllegalArgumentException. A null state or price throws
        // NullPointerException.
        return Ticket.builder()
                .id(ticketJson.id())
                .externalTicketId(ticketJson.externalTicketId())
                .accountRef(ticketJson.accountRef())
                .orderRef(ticketJson.orderRef())
                .provider(ticketJson.provider())
                .productType(ticketJson.productType())
                .createdAt(ticketJson.createdAt())
                .activeAt(ticketJson.activeAt())
                .expiresAt(ticketJson.expiresAt())
                .price(Money.create(ticketJson.price().price(), ticketJson.price().currency()))
                .priceVat(Money.create(ticketJson.price().priceVat(), ticketJson.price().currency()))
                .validityDuration(ticketJson.validityDuration())
                .sequenceNumber(ticketJson.sequenceNumber())
                .state(Ticket.State.valueOf(ticketJson.state().name()))
                .attributes(ticketJson.attributes())
                .passengers(ticketJson.passengers())
                .build();
    }

    @Override
    public void toJson(JsonWriter writer, Ticket ticket) throws IOException {
        // The currency of priceVat is not written. The state maps back by name, so the two enums
        // must match in both directions.
        TicketJson ticketJson = TicketJson.builder()
                .id(ticket.id())
                .externalTicketId(ticket.externalTicketId())
                .accountRef(ticket.accountRef())
                .orderRef(ticket.orderRef())
                .provider(ticket.provider())
                .productType(ticket.productType())
                .createdAt(ticket.createdAt())
                .activeAt(ticket.activeAt())
                .expiresAt(ticket.expiresAt())
                .price(Price.create(ticket.price().amount(), ticket.priceVat().amount(), ticket.price().currency()))
                .validityDuration(ticket.validityDuration())
                .sequenceNumber(ticket.sequenceNumber())
                .state(TicketJson.State.valueOf(ticket.state().name()))
                .attributes(ticket.attributes())
                .passengers(ticket.passengers())
                .build();
        moshi.adapter(TicketJson.class).toJson(writer, ticketJson);
    }

}
