/*
 * Called after an error dialog is dismissed; NO_OP is a shared callback that does nothing.
 */
package dk.velrilia.projects.dmm.common.presentation;

public interface DismissCallback {
    DismissCallback NO_OP = new DismissCallback() {
        @Override
        public void onDismissed() {
            // Intentionally left blank
        }
    };

    void onDismissed();
}
