package dk.velrilia.projects.dmm;

import android.view.ViewGroup;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import dk.velrilia.projects.dmm.common.presentation.MvpView;
import dk.velrilia.projects.dmm.common.presentation.ViewLifecycle;
import dk.velrilia.projects.dmm.overlay.loading.LoadingOverlayController;

import java.util.ArrayList;

public class OverlayManager implements ControllerChangeHandler.ControllerChangeListener, OverlayPresenter {
    private final Router router;

    private ArrayList<RouterEntry> overlays = new ArrayList<>(2);

    public OverlayManager(Router router) {
        this.router = router;
        this.router.a(this);
    }

    @Override
    public void hideOverlays() {
        if (this.router.n() > 0)
            this.router.c(true).k();
    }

    @Override
    public void a(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler handler) {

    }

    @Override
    public void b(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler handler) {
        // When an overlay has been popped, forget it and pass its arguments to its listener
        if (!isPush) {
            for (RouterEntry entry : overlays)
                if (entry.getRouter().b().equals(from)) {
                    overlays.remove(entry);
                    if (entry.getListener() != null)
                        entry.getListener().onResult(from.b());
                    break;
                }
        }
    }

    @Override
    public void show(MvpView view) {
        RouterTransaction transaction = RouterTransaction.a(new LoadingOverlayController())
                .a("LoadingOverlayController")
                .a(new com.bluelinelabs.conductor.a.b_2())
                .b(new com.bluelinelabs.conductor.a.b_2());

        if (view instanceof ViewLifecycle) {
            showWithCallback(RouterEntry.of(transaction), (ViewLifecycle) view);
        } else {
            showWithCallback(RouterEntry.of(transaction), null);
        }
    }

    public void addOverlay(RouterEntry h) {
        if (!overlays.contains(h)) {
            overlays.add(h);
            router.c(true).b(h.getRouter());
        }
    }

    @Override
    public void showWithCallback(RouterEntry entry, ViewLifecycle view) {
        if (view != null)
            view.onDetach();
        addOverlay(entry);
    }
}
