/*
 * Connects SuggestionsController's view fields to the views of its inflated layout for Butter
 * Knife, and clears them again. bind creates a ViewBinding, which looks each view up by id on the
 * source and casts it to the field's type. unbind sets those fields back to null, so the
 * controller stops holding views once its view goes away.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.presentation;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.velrilia.projects.dmm.R;

public class SuggestionsController$$ViewBinder<T extends SuggestionsController> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target,
      Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends SuggestionsController> implements Unbinder {
    protected T target;

    protected ViewBinding(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the layout lacks one of these ids, the finder throws, and the
      // description string names the field in the message.
      target.queryButton = finder.findRequiredViewAsType(source, R.id.query_icon, "field 'queryButton'", ImageButton.class);
      target.textView = finder.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.queryEditText = finder.findRequiredViewAsType(source, R.id.query, "field 'queryEditText'", EditText.class);
      target.suggestionsRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'suggestionsRecyclerView'", RecyclerView.class);
      target.mapViewContainer = finder.findRequiredViewAsType(source, R.id.container_flow, "field 'mapViewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A binding can be cleared only once. A second unbind fails here because target was set to
      // null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.queryButton = null;
      target.textView = null;
      target.progressBar = null;
      target.queryEditText = null;
      target.suggestionsRecyclerView = null;
      target.mapViewContainer = null;

      this.target = null;
    }
  }
}
