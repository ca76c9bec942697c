/*
 * Binds the trips screen's recycler view, progress bar and text view into a TripsController by id,
 * and clears them on unbind. bind must run before those fields are used.
 */
package dk.velrilia.projects.dmm.traveltools.trips.presentation;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class TripsController$$ViewBinder<T extends TripsController> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewBinding<>(target, finder, source);
    }

    protected static class ViewBinding<T extends TripsController> implements Unbinder {
        protected T target;

        protected ViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Each view is required: a missing id or a view of another type makes
            // findRequiredViewAsType throw, with the quoted field name in the message.
            target.tripsRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'tripsRecyclerView'", RecyclerView.class);
            target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
            target.textView = finder.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one clears target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tripsRecyclerView = null;
            target.progressBar = null;
            target.textView = null;

            this.target = null;
        }
    }
}
