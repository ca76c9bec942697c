/*
 * Shows the receipts screen: it inflates controller_receipt, titles the toolbar, and makes the
 * find-receipt button open the receipts web address through a view intent. The button field is
 * filled by the view binder and the toolbar by the members injector. Both are dereferenced in
 * onViewInflated, so the injection call there must come before any toolbar use.
 */
package dk.velrilia.projects.dmm.receipt.presentation;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.BaseButterKnifeController;
import dk.velrilia.projects.dmm.di.InjectorLookup;

public class ReceiptsController extends BaseButterKnifeController {

    @BindView(R.id.find_receipt_button)
    TextView findReceiptButton;
    // Set by ReceiptsControllerMembersInjector
    Toolbar toolbar;

    public ReceiptsController() {
        setHasOptionsMenu(true);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is only parented to container for layout parameters
        // and the caller attaches the returned view.
        return inflater.inflate(R.layout.controller_receipt, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // Sets toolbar through the members injector; until this runs the field is null and the two
        // toolbar calls below would throw.
        InjectorLookup.inject(this);

        toolbar.setTitle(R.string.receipts_title);
        // Passing null removes any logo so only the title is shown.
        toolbar.setLogo(null);

        findReceiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read from string resources on each click, so a changed resource
                // takes effect without rebinding the listener.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getApplicationContext().getString(R.string.receipts_url)));

                startActivity(intent);
            }
        });
    }

    /**
     * Dagger Android injector type for this controller; the nested abstract builder is the type
     * Dagger implements to create it.
     */
    public interface ReceiptsControllerSubcomponent extends AndroidInjector<ReceiptsController> {
        abstract class ReceiptsControllerSubcomponentBuilder extends AndroidInjector.Builder<ReceiptsController> {
        }
    }
}
