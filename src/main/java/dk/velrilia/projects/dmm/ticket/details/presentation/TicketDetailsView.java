/*
 * Contract for the screen that the details presenter drives: the presenter reads the current time
 * and the callback, and pushes text, visibility and countdown state. Text setters take
 * CharSequence so that coloured spans are kept. setTimeHeader takes a string resource id, and
 * getColor turns a colour resource into a colour int.
 */
package dk.velrilia.projects.dmm.ticket.details.presentation;

import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;

public interface TicketDetailsView extends BooleanCallback, ErrorView {

    long getCurrentTime();

    TicketDetailsCallback getCallback();

    void setProgressVisibility(int visibility);

    void setCountDown(CharSequence text);

    void setContentVisibility(int visibility);

    void setPurchaseDate(CharSequence text);

    void setTimeHeader(int text);

    void setValidationCode(CharSequence text);

    int getColor(int resColor);

    void setTicketCode(CharSequence text);

    void setMsisdn(CharSequence text);

    void setPrice(CharSequence text);

    void setDisclaimer(CharSequence text);
}
