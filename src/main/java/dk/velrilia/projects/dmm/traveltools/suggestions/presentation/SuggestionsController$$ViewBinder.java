package dk.velrilia.projects.dmm.traveltools.suggestions.presentation;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.velrilia.projects.dmm.R;

public class SuggestionsController$$ViewBinder<T extends SuggestionsController> implements butterknife.a.c_2<T> {
  @Override
  public Unbinder a(butterknife.a.b_2 finder, T target,
      Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends SuggestionsController> implements Unbinder {
    protected T target;

    protected ViewBinding(T target, butterknife.a.b_2 finder, Object source) {
      this.target = target;

      target.queryButton = finder.a(source, R.id.query_icon, "field 'queryButton'", ImageButton.class);
      target.textView = finder.a(source, R.id.text_view, "field 'textView'", TextView.class);
      target.progressBar = finder.a(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.queryEditText = finder.a(source, R.id.query, "field 'queryEditText'", EditText.class);
      target.suggestionsRecyclerView = finder.a(source, R.id.recycler_view, "field 'suggestionsRecyclerView'", RecyclerView.class);
      target.mapViewContainer = finder.a(source, R.id.container_flow, "field 'mapViewContainer'", FrameLayout.class);
    }

    @Override
    public void a() {
      T target = this.target;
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
