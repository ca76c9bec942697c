package dk.velrilia.projects.dmm.ticket.list.presentation;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;
import com.velrilia.ticketing.TicketRepository;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.TimerListener;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.ticket.list.loaders.TicketGroupLoader;
import dk.velrilia.projects.dmm.ticket.list.presentation.data.TicketListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.schedulers.Schedulers;

public class TicketListPresenter extends WeakViewHolder<TicketListView>
        implements BooleanCallback, TimerListener {

    private final TicketRepository ticketService;
    private final rx.h.b_2 subscriptions;

    private TicketGroupLoader interactor;
    private Tracker analytics;


    TicketListPresenter(
            TicketRepository ticketService,
            TicketGroupLoader interactor,
            Tracker analytics
    ) {
        this.ticketService = ticketService;
        this.interactor = interactor;
        this.analytics = analytics;
        this.subscriptions = new rx.h.b_2();
    }

    @Override public void attachView(TicketListView view) {
        super.attachView(view);

        analytics.track("nav_ticket_list");

        subscriptions.a(interactor.loadTicketGroups()
                .b(new rx.c.a_2() {
                    @Override
                    public void a() {
                        onResult(true);
                    }
                })
                .b(new rx.c.b_2<ArrayList<TicketListData>>() {
                    @Override
                    public void call(ArrayList<TicketListData> ticketListDatas) {
                        onResult(false);
                    }
                })
                .b(new TicketListSubscriber(view))
        );
    }

    @Override public void onResult(boolean result) {
        if (hasView()) {
            getView().onResult(result);
        }
    }

    @Override public void clearView(boolean retainInstance) {
        subscriptions.a();
        super.clearView(retainInstance);
    }

    void refresh() {
        if (hasView()) {
            subscriptions.a(ticketService.syncTickets()
                    .a(2L)
                    .b(Schedulers.io())
                    .a(rx.a.b.a_2.a())
                    .b(new rx.c.a_2() {
                        @Override
                        public void a() {
                            if (hasView()) {
                                getView().setRefreshing(false);
                            }
                        }
                    })
                    .e()
                    .b(new CommandSubscriber<Object>() {
                        @Override public void onError(Throwable e) {
                            g.a.a_2.a(e, "TicketListPresenter.onRefresh failed.");
                        }
                    }));
        }
    }

    @Override public void onTimerFinished() {
        subscriptions.a(interactor.loadTicketGroups()
                .b(1)
                .a(rx.a.b.a_2.a())
                .b(new TicketListSubscriber(getView()))
        );
    }

    private class TicketListSubscriber extends ErrorSubscriber {

        TicketListSubscriber(ErrorView errorView) {
            super(errorView);
        }

        public void onTicketsLoaded(List<TicketListData> tickets) {
            g.a.a_2.a("onNext called where isViewAttached()=%s", hasView());
            g.a.a_2.a("onNext called with response=%s", tickets);

            if (hasView()) {
                getView().showTickets(tickets, TicketListPresenter.this);
            }
        }

        @Override protected void handleError(ErrorKind errorKind, Throwable t) {
            if (hasView()) {
                getView().showTickets(Collections.<TicketListData>emptyList(), null);
            }

            super.handleError(errorKind, t);
        }

        @Override
        public void onNext(Object ticketListDatas) {
            onTicketsLoaded((List<TicketListData>) ticketListDatas);
        }
    }

}
