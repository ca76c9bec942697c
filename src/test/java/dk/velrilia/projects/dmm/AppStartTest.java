/*
 * Covers what MainApp does when it is created: it checks the stored version code, clears data on a
 * first start or after an older version, and builds the ticket manager. Both tests run onCreate
 * again on the live application after changing the version preferences. The outcome therefore
 * depends on what those preferences hold just before the call.
 */
package dk.velrilia.projects.dmm;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velrilia.ticketing.ProductRepository;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @ClassRule public static DmmApp app = new DmmApp();

    @Test
    public void aFirstStartClearsTheDataStoresTheVersionAndBuildsTheApp() {
        MainApp mainApp = (MainApp) RuntimeEnvironment.getApplication();
        SharedPreferences version = mainApp.getSharedPreferences("dot_two_dot_oh", Context.MODE_PRIVATE);
        // Robolectric has already created MainApp before the test body runs, so the version code
        // is already stored and a Fabric log entry is already written.
        assertEquals(214000, version.getInt("version_code", -1));
        assertFalse(ShadowLog.getLogsForTag("Fabric").isEmpty());

        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(mainApp);
        data.edit().putBoolean("signedIn", true).commit();
        File stored = new File(mainApp.getDataDir(), "shared_prefs/" + mainApp.getPackageName() + "_preferences.xml");
        assertTrue(stored.exists());
        // Clearing the version preferences makes the next onCreate treat this as a first start.
        // That start must delete the default preferences file written just above and store the
        // version code again.
        version.edit().clear().commit();
        mainApp.onCreate();
        assertFalse(stored.exists());
        assertEquals(214000, version.getInt("version_code", -1));

        MainActivity activity = app.start();
        assertNotNull(mainApp.ticketManager);
        assertTrue(DmmApp.texts(activity).contains("Plan journey"));
        // Building the app registers one app instance with the backend.
        assertEquals(1, app.backend.appInstances().size());
    }

    @Test
    public void anUpgradeFromAnOldVersionClearsTheProducts() {
        MainApp mainApp = (MainApp) RuntimeEnvironment.getApplication();
        ProductRepository products = mainApp.ticketManager;
        // Syncing first fills the product store, so the later fetch reaches the network only if
        // the upgrade emptied it.
        products.syncProducts().await();
        assertEquals(16, products.getProducts().toBlocking().first().size());

        // 213001 is lower than the 214000 stored on start, so onCreate treats this as an upgrade
        // from an older version.
        mainApp.getSharedPreferences("dot_two_dot_oh", Context.MODE_PRIVATE).edit().putInt("version_code", 213001).commit();
        mainApp.onCreate();
        DmmApp.settle();

        // Only requests made after the upgrade are checked. A product request from sequence offset
        // zero shows the store was cleared and is being synced from the start.
        int before = app.backend.requestLog().size();
        products.getProducts().toBlocking().first();
        assertTrue(app.backend.requestLog().subList(before, app.backend.requestLog().size())
                .contains("GET /api-gateway/v1/api/product/app/product?sequenceNumberOffset=0"));
    }
}
