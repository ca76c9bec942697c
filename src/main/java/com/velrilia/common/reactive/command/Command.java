package com.velrilia.common.reactive.command;

import com.velrilia.common.scheduling.SchedulerProvider;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Base class of a unit of work that produces an {@link Observable}. The work is subscribed on the
 * background scheduler and observed on the main scheduler of the given {@link SchedulerProvider}.
 * <p>
 * Subclasses provide the work by overriding {@link #buildObservable()} (or one of the older hook
 * names it delegates to), or by overriding {@link #execute()} directly.
 *
 * @param <T> the item type
 */
public abstract class Command<T> {

    /**
     * Kept protected so subclasses that override execute() can apply the same schedulers.
     */
    protected final SchedulerProvider schedulerProvider;

    /**
     * Starts unsubscribed so that unsubscribe() and isIdle() work before the first run.
     */
    private Subscription subscription = Subscriptions.unsubscribed();

    protected Command(SchedulerProvider schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Builds the work of this command. Delegates to {@link #createObservable()} unless overridden.
     */
    protected Observable<T> buildObservable() {
        return createObservable();
    }

    /**
     * Older hook name. Delegates to {@link #buildUseCaseObservable()} unless overridden.
     */
    protected Observable<T> createObservable() {
        return buildUseCaseObservable();
    }

    /**
     * Older hook name. Delegates to {@link #observable()} unless overridden.
     */
    protected Observable<T> buildUseCaseObservable() {
        return observable();
    }

    /**
     * Older hook name. Throws unless overridden.
     */
    protected Observable<T> observable() {
        // This is the end of the hook chain. A subclass that overrides no hook and not execute()
        // fails here, only when it runs.
        throw new UnsupportedOperationException(getClass().getName() + " does not override buildObservable()");
    }

    /**
     * @return the work of this command, subscribed on the background scheduler and observed on the main scheduler.
     */
    public Observable<T> execute() {
        // The hook is called on every execute(). Streams returned here are not tracked, so
        // unsubscribe() does not stop subscribers of execute(), observe() or load().
        return buildObservable()
                .subscribeOn(schedulerProvider.backgroundScheduler())
                .observeOn(schedulerProvider.mainScheduler());
    }

    /**
     * Runs the command for the given subscriber, unsubscribing a previous run first.
     *
     * @return the subscription of this run
     */
    public Subscription execute(Subscriber<? super T> subscriber) {
        // Only one run is tracked. Starting a new run unsubscribes the previous one, so its
        // subscriber gets no more events.
        unsubscribe();
        subscription = execute().subscribe(subscriber);
        return subscription;
    }

    /**
     * Same as {@link #execute(Subscriber)}.
     */
    public Subscription subscribe(Subscriber<? super T> subscriber) {
        return execute(subscriber);
    }

    /**
     * Same as {@link #execute()}.
     */
    public Observable<T> observe() {
        return execute();
    }

    /**
     * Same as {@link #execute()}.
     */
    public Observable<T> load() {
        return execute();
    }

    /**
     * Unsubscribes the current run, if any.
     */
    public void unsubscribe() {
        // Calling this again, or before any run, has no effect.
        subscription.unsubscribe();
    }

    /**
     * Same as {@link #unsubscribe()}.
     */
    public void clear() {
        unsubscribe();
    }

    /**
     * Same as {@link #unsubscribe()}.
     */
    public void cancel() {
        unsubscribe();
    }

    /**
     * @return true when the last run was unsubscribed or has terminated
     */
    public boolean isUnsubscribed() {
        return subscription.isUnsubscribed();
    }

    /**
     * @return true when no run is in progress
     */
    public boolean isIdle() {
        // Same check as isUnsubscribed(), so a run that has completed or failed also counts as
        // idle.
        return subscription.isUnsubscribed();
    }

}
