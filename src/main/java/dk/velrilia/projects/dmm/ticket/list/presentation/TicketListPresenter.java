/*
 * Loads the grouped ticket list and pushes it to the attached TicketListView, syncs tickets on
 * pull-to-refresh, and reloads once whenever a countdown finishes. All work is held in one
 * CompositeSubscription that clearView empties. The presenter forwards loading flags to the view
 * as a BooleanCallback, and passes itself as the TimerListener through showTickets so the
 * adapter's timers call back into onTimerFinished.
 */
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
    /**
     * Holds all live subscriptions. clear() unsubscribes them while leaving the composite usable
     * for the next attach.
     */
    private final rx.subscriptions.CompositeSubscription subscriptions;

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
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * Records the screen view, then subscribes to the loader. The loading flag is set true on
     * subscribe and false on each emitted list, and errors go to the view through
     * TicketListSubscriber.
     */
    @Override public void attachView(TicketListView view) {
        super.attachView(view);

        analytics.track("nav_ticket_list");

        subscriptions.add(interactor.execute()
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        onResult(true);
                    }
                })
                .doOnNext(new rx.functions.Action1<ArrayList<TicketListData>>() {
                    @Override
                    public void call(ArrayList<TicketListData> ticketListDatas) {
                        onResult(false);
                    }
                })
                .subscribe(new TicketListSubscriber(view))
        );
    }

    @Override public void onResult(boolean result) {
        if (hasView()) {
            getView().onResult(result);
        }
    }

    /**
     * Subscriptions are cleared before the base detach so no pending result reaches the view being
     * detached.
     */
    @Override public void clearView(boolean retainInstance) {
        subscriptions.clear();
        super.clearView(retainInstance);
    }

    /**
     * Only runs with a view attached. syncTickets is retried up to 2 times (3 attempts in total),
     * runs on the io scheduler and is observed on the main thread. Success or failure then ends
     * the spinner, and failures are only logged.
     */
    void refresh() {
        if (hasView()) {
            subscriptions.add(ticketService.syncTickets()
                    .retry(2L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnTerminate(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            if (hasView()) {
                                getView().setRefreshing(false);
                            }
                        }
                    })
                    .toObservable()
                    .subscribe(new CommandSubscriber<Object>() {
                        @Override public void onError(Throwable e) {
                            timber.log.Timber.w(e, "TicketListPresenter.onRefresh failed.");
                        }
                    }));
        }
    }

    /**
     * Takes a single emission from the loader, so the subscription completes after one list, and
     * delivers it on the main thread to the current view.
     */
    @Override public void onTimerFinished() {
        subscriptions.add(interactor.execute()
                .take(1)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TicketListSubscriber(getView()))
        );
    }

    /**
     * Routes each emitted list to the view along with this presenter as timer listener. On error
     * it first clears the list and then hands the error to the base ErrorSubscriber.
     */
    private class TicketListSubscriber extends ErrorSubscriber {

        TicketListSubscriber(ErrorView errorView) {
            super(errorView);
        }

        public void onTicketsLoaded(List<TicketListData> tickets) {
            timber.log.Timber.d("onNext called where isViewAttached()=%s", hasView());
            timber.log.Timber.d("onNext called with response=%s", tickets);

            if (hasView()) {
                getView().showTickets(tickets, TicketListPresenter.this);
            }
        }

        @Override protected void handleError(ErrorKind errorKind, Throwable t) {
            if (hasView()) {
                // An empty list makes the controller show its empty text; the null listener is
                // ignored there because the list is empty.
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
