/*
 * Called by CountDownTextTimer when its countdown finishes.
 */
package dk.velrilia.projects.dmm.common.presentation;

public interface TimerListener {
    void onTimerFinished();
}
