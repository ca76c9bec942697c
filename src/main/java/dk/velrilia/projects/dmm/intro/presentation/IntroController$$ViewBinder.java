/*
 * ButterKnife binder for IntroController: bind looks up the image and two text views in the
 * inflated layout and stores them on the controller, and unbind nulls those fields again so the
 * controller keeps no reference to a destroyed view.
 */
package dk.velrilia.projects.dmm.intro.presentation;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class IntroController$$ViewBinder<T extends IntroController> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Bindings<>(target, finder, source);
  }

  protected static class Bindings<T extends IntroController> implements Unbinder {
    protected T target;

    protected Bindings(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails at bind time if the id is missing or has another view type; the
      // quoted text names the field in that error.
      target.imageView = finder.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
      target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
      target.descriptionTextView = finder.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageView = null;
      target.titleTextView = null;
      target.descriptionTextView = null;

      // Dropping the target marks these bindings as used up and releases the controller.
      this.target = null;
    }
  }
}
