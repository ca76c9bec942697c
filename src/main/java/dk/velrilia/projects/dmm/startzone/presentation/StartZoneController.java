/*
 * Controller for the start zone screen, which shows one line of text: a loading message, a
 * not-available message or the joined zone names. Its presenter and toolbar are injected once a
 * context exists. The permission-prompt choice lives in the args bundle rather than in a field.
 */
package dk.velrilia.projects.dmm.startzone.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.di.InjectorLookup;

import java.util.List;

public class StartZoneController extends BaseToolbarController implements StartZoneView {

    StartZonePresenter presenter;

    @BindView(R.id.zone)
    TextView zoneTextView;

    public StartZoneController(Bundle args) {
        super(args);
    }

    /**
     * Stores the flag under the StartZoneControllerPromptForPermission key, which
     * shouldPromptForPermission reads back.
     */
    public StartZoneController(boolean promptForPermission) {
        this(new BundleBuilder(new Bundle())
                .putBoolean("StartZoneControllerPromptForPermission", promptForPermission)
                .getBundle());
    }

    @Override
    public boolean shouldPromptForPermission() {
        // Bundle.getBoolean returns false when the key is absent, so a controller built from other
        // args does not prompt.
        return getArgs().getBoolean("StartZoneControllerPromptForPermission");
    }

    @Override
    public StartZonePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showNotAvailable() {
        zoneTextView.setText(R.string.start_zone_not_available_message);
    }

    @Override
    public void showLoading() {
        zoneTextView.setText(R.string.start_zone_loading_message);
    }

    @Override
    public void onContextAvailable(Context context) {
        // Fills presenter and the toolbar through the injector lookup; getPresenter returns null
        // until this has run.
        InjectorLookup.inject(this);
    }

    @Override
    public void showZones(List<String> zones) {
        // An empty list counts as no zone and shows the not-available message. Otherwise, zones A
        // and B are joined as A, separator resource, B, and that string is formatted into the
        // prefix resource.
        if (!zones.isEmpty()) {
            String joinedZones = DisplayFormatter.joinWithSeparator(zones, getResources().getString(R.string.start_zone_separator));
            zoneTextView.setText(getResources().getString(R.string.start_zone_prefix, joinedZones));
        } else {
            showNotAvailable();
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToRoot leaves adding the view to the container to the caller.
        return inflater.inflate(R.layout.controller_startzone, container, false);
    }

    @Override
    protected void onViewAttached(View view) {
        super.onViewAttached(view);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
    }

    /**
     * Injector contract for this controller, with an abstract Builder for dagger.android.
     */
    public interface StartZoneComponent extends dagger.android.AndroidInjector<StartZoneController> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<StartZoneController> {
        }
    }
}
