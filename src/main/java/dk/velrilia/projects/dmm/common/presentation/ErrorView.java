/*
 * An MVP view that can show an error and report when it is dismissed.
 */
package dk.velrilia.projects.dmm.common.presentation;

import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

public interface ErrorView extends MvpView {
    void showError(ErrorKind kind, Throwable throwable, DismissCallback callback);
}
