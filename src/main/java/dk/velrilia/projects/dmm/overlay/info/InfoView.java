/*
 * View contract for the info overlay; it adds nothing beyond ErrorView.
 */
package dk.velrilia.projects.dmm.overlay.info;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;

public interface InfoView extends ErrorView {
}
