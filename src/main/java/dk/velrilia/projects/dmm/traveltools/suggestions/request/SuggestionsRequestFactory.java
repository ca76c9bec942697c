/*
 * Dagger factory that makes a new SuggestionsRequest on every get(). It takes the travel API,
 * scheduler provider and request scheduler from their providers, constructs the request, then
 * applies members injection. Each call returns a fresh command with no query set, so callers must
 * call setQuery on the instance before running it.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.request;

import com.velrilia.common.core.request.RequestScheduler;
import com.velrilia.common.scheduling.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.common.network.api.TravelApi;

import javax.inject.Provider;

public final class SuggestionsRequestFactory implements Factory<SuggestionsRequest> {
  private final MembersInjector<SuggestionsRequest> membersInjector;
  private final Provider<TravelApi> apiProvider;
  private final Provider<SchedulerProvider> threadProvider;
  private final Provider<RequestScheduler> clientProvider;

  public SuggestionsRequestFactory(
      MembersInjector<SuggestionsRequest> membersInjector,
      Provider<TravelApi> apiProvider,
      Provider<SchedulerProvider> threadProvider,
      Provider<RequestScheduler> clientProvider) {
    // The asserts run only with assertions enabled; without them a null provider is accepted here
    // and fails only when newInstance first calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public SuggestionsRequest get() {
    return newInstance();
  }

  public static Factory<SuggestionsRequest> create(
      MembersInjector<SuggestionsRequest> membersInjector,
      Provider<TravelApi> apiProvider,
      Provider<SchedulerProvider> threadProvider,
      Provider<RequestScheduler> clientProvider) {
    return new SuggestionsRequestFactory(
        membersInjector, apiProvider, threadProvider, clientProvider);
  }

  public SuggestionsRequest newInstance() {
    // Constructor arguments go in the order TravelApi, SchedulerProvider, RequestScheduler,
    // matching SuggestionsRequest's constructor, and members injection runs after construction.
    return MembersInjectors.injectMembers(
        membersInjector, 
        new SuggestionsRequest(
            apiProvider.get(), 
            threadProvider.get(),
            clientProvider.get()));
  }
}
