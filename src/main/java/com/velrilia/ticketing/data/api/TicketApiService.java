/*
 * Retrofit interface for listing, marking viewed and activating tickets, each returning an RxJava
 * Observable.
 */
package com.velrilia.ticketing.data.api;

import com.velrilia.ticketing.data.api.dto.ActivateTicket;
import com.velrilia.ticketing.data.entity.ticket.Ticket;
import com.velrilia.ticketing.data.entity.ticket.TicketList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TicketApiService {

    @GET("ticket")
    Observable<TicketList> getTickets();

    /**
     * Overload of getTickets on the same path that adds the sequenceNumberOffset query parameter.
     */
    @GET("ticket")
    Observable<TicketList> getTickets(@Query("sequenceNumberOffset") long sequenceNumberOffset);

    @POST("ticket/{ticketId}/viewed")
    Observable<Ticket> ticketViewed(@Path(("ticketId")) long ticketId);

    /**
     * This is a PUT with an ActivateTicket body, whereas ticketViewed above is a POST with no
     * body.
     */
    @PUT("ticket/{ticketId}/activate")
    Observable<Ticket> activateTicket(@Path(("ticketId")) long ticketId, @Body ActivateTicket activateTicket);
}
