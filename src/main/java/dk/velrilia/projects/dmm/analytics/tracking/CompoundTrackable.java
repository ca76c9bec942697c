package dk.velrilia.projects.dmm.analytics.tracking;

import com.velrilia.ticketing.util.Preconditions;

import java.util.Arrays;

/**
 * Composition of <code>Trackable</code> instances that are to be executed in sequence.
 */
public class CompoundTrackable implements Trackable {
    private final Trackable[] trackables;

    /**
     * Compose a trackable instance out of multiple command instances.
     *
     * @param trackables Trackable instances to be executed in their given order.
     */
    public CompoundTrackable(Trackable... trackables) {
        Preconditions.checkNotEmpty(Arrays.toString(trackables), "Must have at least one trackable");
        // The varargs array is stored as given, so a caller passing an explicit array shares it
        // with this instance.
        this.trackables = trackables;
    }

    @Override
    public void track() {
        // Runs in the given order. If one trackable throws, the ones after it are skipped.
        for (int i = 0; i < trackables.length; i++) {
            trackables[i].track();
        }
    }

    @Override
    public String toString() {
        return "CompoundTrackable{" +
                "mTrackCommands=" + Arrays.toString(trackables) +
                '}';
    }
}
