/*
 * Shows one intro page: the IntroItem travels in the controller's argument Bundle, and once the
 * layout is inflated and views are bound, the item's ids are turned into the image drawable and
 * the title and description text. Creating the controller from an item and rebuilding it from its
 * Bundle share one key, so both paths end in the same state.
 */
package dk.velrilia.projects.dmm.intro.presentation;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.presentation.BaseButterKnifeController;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.intro.model.IntroItem;

public class IntroController extends BaseButterKnifeController {
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.description)
    TextView descriptionTextView;

    public IntroController(Bundle args) {
        super(args);
    }

    /**
     * Stores the item under the key that onViewInflated reads back; both strings must stay
     * identical.
     */
    public IntroController(IntroItem introItem) {
        this(new BundleBuilder(new Bundle()).putParcelable("IntroController.item", introItem).getBundle());
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_products_intro, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        InjectorLookup.inject(this);

        // The assert only checks when assertions are enabled; otherwise a missing item fails with
        // a null dereference on the next line.
        IntroItem item = getArgs().getParcelable("IntroController.item");
        assert item != null;
        // The image id is loaded as a drawable, while title and description go to setText(int) and
        // so must be string resource ids.
        imageView.setImageDrawable(ContextCompat.getDrawable(view.getContext(), item.getImage()));
        titleTextView.setText(item.getTitle());
        descriptionTextView.setText(item.getDescription());
    }

    /**
     * Dagger AndroidInjector subcomponent that InjectorLookup.inject can use to inject this
     * controller.
     */
    public interface IntroControllerSubcomponent extends AndroidInjector<IntroController> {
        abstract class Builder extends AndroidInjector.Builder<IntroController> {
        }
    }
}
