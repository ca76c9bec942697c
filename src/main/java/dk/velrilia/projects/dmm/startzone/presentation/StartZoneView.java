/*
 * Contract the start zone presenter drives: the prompt choice, plus the not-available, loading and
 * zone-list states.
 */
package dk.velrilia.projects.dmm.startzone.presentation;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;

import java.util.List;

interface StartZoneView extends ErrorView {
    boolean shouldPromptForPermission();

    void showNotAvailable();

    void showLoading();

    void showZones(List<String> zoneName);
}
