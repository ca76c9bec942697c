/*
 * Screen operations SuggestionsPresenter calls on its view: the query text stream, switching to
 * the map, showing the clear button, and listing search results.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.presentation;

import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.traveltools.suggestions.model.Suggestion;

import java.util.List;

interface SuggestionsView extends BooleanCallback, ErrorView {

    rx.Observable<CharSequence> queryChanges();

    void showMap();

    void showClearButton();

    void showSuggestions(List<Suggestion> suggestions);

}
