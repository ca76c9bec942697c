package dk.velrilia.projects.dmm.common.presentation;

/**
 * Marker interface for views that are associated with a presenter.
 */
public interface MvpView {
}
