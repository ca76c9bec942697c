/*
 * A subscriber base that passes each classified error, together with a dismiss callback, to an
 * ErrorView. onCompleted does nothing, and subclasses supply the value handling.
 */
package dk.velrilia.projects.dmm.common.presentation;

import com.velrilia.ssg.retrofit2.ErrorHandlingSubscriber;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

public abstract class ErrorSubscriber<T> extends ErrorHandlingSubscriber<T> {

    private final ErrorView view;
    private final DismissCallback callback;

    public ErrorSubscriber(ErrorView view) {
        // Without a callback, NO_OP is passed, so showError never receives null from this
        // constructor.
        this(view, DismissCallback.NO_OP);
    }

    public ErrorSubscriber(ErrorView view, DismissCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    protected void handleError(ErrorKind errorKind, Throwable throwable) {
        view.showError(errorKind, throwable, callback);
    }

    @Override
    public void onCompleted() {
    }
}
