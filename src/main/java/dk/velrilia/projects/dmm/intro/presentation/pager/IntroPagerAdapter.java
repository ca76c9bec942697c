/*
 * Pager adapter that gives each intro item its own page, where every page is a Conductor router
 * whose root is an IntroController built from the item at that position.
 */
package dk.velrilia.projects.dmm.intro.presentation.pager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.support.RouterPagerAdapter;

import dk.velrilia.projects.dmm.intro.model.IntroItem;
import dk.velrilia.projects.dmm.intro.presentation.IntroController;

import java.util.ArrayList;

class IntroPagerAdapter extends RouterPagerAdapter {

    private ArrayList<IntroItem> items;

    IntroPagerAdapter(Controller controller, final ArrayList<IntroItem> items) {
        super(controller);
        this.items = items;
    }

    @Override
    public int getCount() {
        // With no list the pager shows zero pages instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void configureRouter(Router router, int position) {
        // Routers are kept per page, so the root is set only once; a router that already holds a
        // controller keeps it rather than getting a second copy.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(new IntroController(items.get(position))));
        }
    }
}
