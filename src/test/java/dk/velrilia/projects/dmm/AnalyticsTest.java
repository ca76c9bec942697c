/*
 * Checks that opening home and tapping Plan journey reach both analytics libraries under their
 * mapped names. The test starts MainActivity through the shared DmmApp rule, clicks the button and
 * settles the background work. It then reads back the hits the Google Analytics tracker sent and
 * the events Firebase logged, in send order. Each hit or event is flattened to one string, so a
 * whole run can be compared with one list.
 */
package dk.velrilia.projects.dmm;

import android.os.Bundle;
import android.util.Pair;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @ClassRule public static DmmApp app = new DmmApp();

    @Test
    public void screensAndEventsReachGoogleAnalyticsAndFirebaseUnderTheirMappedNames() {
        MainActivity activity = app.start();
        activity.findViewById(R.id.plan_journey).performClick();
        DmmApp.settle();

        List<String> hits = new ArrayList<>();
        for (Map<String, String> hit : GoogleAnalytics.getInstance(activity).newTracker(R.xml.analytics_tracker).getSentHits()) {
            // An event hit is flattened to category/action/label from its &ec, &ea and &el fields;
            // any other hit type is reduced to the screen name in &cd.
            hits.add(hit.get("&t").equals("event") ? hit.get("&ec") + "/" + hit.get("&ea") + "/" + hit.get("&el") : hit.get("&cd"));
        }
        List<String> events = new ArrayList<>();
        for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            Bundle b = event.second;
            // Screen views reach Firebase as view_item, with the category under item_category and
            // the screen under item_name; every other event is flattened to category/action/label
            // and prefixed with its event name.
            events.add(event.first + " " + (event.first.equals("view_item") ? b.getString("item_category") + "/" + b.getString("item_name")
                    : b.getString("category") + "/" + b.getString("action") + "/" + b.getString("label")));
        }
        // Home comes first, then the button event, then the two travel-tools screens the tap
        // opens; Firebase must show the same four entries in the same order.
        assertEquals(Arrays.asList("screen_home", "event_category_home/event_action_button/event_label_plan_journey",
                "screen_travel_tools_maps", "screen_travel_tools_suggestions"), hits);
        assertEquals(Arrays.asList("view_item screen/screen_home",
                "fa_event event_category_home/event_action_button/event_label_plan_journey",
                "view_item screen/screen_travel_tools_maps", "view_item screen/screen_travel_tools_suggestions"), events);
    }
}
