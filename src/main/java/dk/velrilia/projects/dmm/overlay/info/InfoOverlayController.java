/*
 * Overlay that shows the text passed in its arguments Bundle under "InfoOverlayController.text",
 * with the links in that text made tappable. The base class's context callback triggers injection
 * through InjectorLookup, which fills presenter. getPresenter then hands that presenter to the MVP
 * base. InfoOverlaySubcomponent declares the Dagger injector for this controller.
 */
package dk.velrilia.projects.dmm.overlay.info;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.overlay.OverlayController;

public class InfoOverlayController extends OverlayController<InfoView, InfoPresenter> implements InfoView {
  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.text_view) TextView mTextView;

  /**
   * Filled by InfoOverlayMembersInjector and null until onContextAvailable has run.
   */
  @Inject InfoPresenter presenter;

  public InfoOverlayController(Bundle bundle) {
    super(bundle);
  }

  @Override public void onContextAvailable(Context context) {
    // Runs on every call, which the base class makes once per view inflation.
    InjectorLookup.inject(this);
  }

  @NonNull @Override protected View inflateView(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container) {
    // attachToRoot is false, so the view is returned without being added to container.
    return inflater.inflate(R.layout.controller_info_overlay, container, false);
  }

  @Override protected void onViewInflated(@NonNull View view) {
    super.onViewInflated(view);
    // If the arguments hold no text under the key, getCharSequence returns null and the text view
    // shows empty text.
    mTextView.setText(text());
    // Without LinkMovementMethod, link spans in the text are drawn but do not respond to taps.
    mTextView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @NonNull @Override public InfoPresenter getPresenter() {
    // Returns the injected field, so it must not be called before injection has run.
    return presenter();
  }

  @NonNull public InfoPresenter presenter() {
    return presenter;
  }

  // Args
// ---------------------------------------------------------------------------------------------------------------------

  public CharSequence text() {
    // The text must be stored under this exact key in the bundle given to the constructor.
    return getArgs().getCharSequence("InfoOverlayController.text");
  }

  // Subcomponent
// ---------------------------------------------------------------------------------------------------------------------

  public interface InfoOverlaySubcomponent
      extends dagger.android.AndroidInjector<InfoOverlayController> {

    /**
     * Dagger uses this builder to create the subcomponent that injects this controller.
     */
    abstract class Builder extends dagger.android.AndroidInjector.Builder<InfoOverlayController> {
    }
  }
}
