package dk.velrilia.projects.dmm.common.presentation;

/**
 * Attach and detach callbacks without a view argument.
 */
public interface ViewLifecycle {

    /**
     * The view has been attached.
     */
    void onAttach();

    /**
     * The view has been detached.
     */
    void onDetach();

}
