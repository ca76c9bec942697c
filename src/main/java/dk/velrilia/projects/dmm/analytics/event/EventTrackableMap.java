/*
 * Maps each event name used by the app to a CompoundTrackable that sends the event to Google
 * Analytics first and Firebase second. The constructor stores the Application and both factories,
 * then fills a HashMap once through buildTrackables, resolving every screen name, category, action
 * and label from string resources at that moment. Keys starting with nav_ yield screen trackables;
 * keys starting with event_ yield category, action and label triplets. getTrackable is a plain
 * lookup, so a name not registered here comes back as null.
 */
package dk.velrilia.projects.dmm.analytics.event;

import android.app.Application;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.CompoundTrackable;
import dk.velrilia.projects.dmm.analytics.tracking.Trackable;
import dk.velrilia.projects.dmm.analytics.tracking.TrackableMap;

import java.util.HashMap;

/**
 * The implementation of a <code>TrackableMap</code>.
 *
 * Each event is tracked with both Google Analytics and Firebase.
 */
public class EventTrackableMap implements TrackableMap {

    /**
     * Keyed by event name; filled once by buildTrackables during construction and afterwards only
     * read by getTrackable.
     */
    private HashMap<String, Trackable> trackables;
    /**
     * Kept only so getString can resolve resource ids while the map is being built.
     */
    private Application application;
    /**
     * Supplies the second member of each CompoundTrackable.
     */
    private FirebaseTrackableFactory firebaseTrackableFactory;
    /**
     * Supplies the first member of each CompoundTrackable, so Google tracking runs before Firebase
     * tracking.
     */
    private GoogleAnalyticsTrackableFactory googleTrackableFactory;

    /**
     * Callers get a fully populated map: 21 screen entries and 18 event entries exist before the
     * constructor returns.
     */
    public EventTrackableMap(Application application, FirebaseTrackableFactory firebaseTrackableFactory,
                             GoogleAnalyticsTrackableFactory googleTrackableFactory) {
        this.application = application;
        this.firebaseTrackableFactory = firebaseTrackableFactory;
        this.googleTrackableFactory = googleTrackableFactory;
        // Must stay after the three assignments above, because buildTrackables reads the
        // Application and both factories; called earlier, it would hit null fields.
        buildTrackables();
    }

    /**
     * Returns strings stored as resources.
     * @param resId id of the string resource
     * @return extracted string data
     */
    private String getString(final int resId) {
        // Resolves against the Application's resources at call time. Since it is only called
        // during construction, the names stay fixed even if the configuration, such as the locale,
        // changes later.
        return application.getString(resId);
    }

    /**
     * Builds the implementation of <code>Trackable</code> instances to take the name of an event
     * into a consolidated object with all the information required for the actual tracking.
     */
    private void buildTrackables() {
        // A fresh map on each call; each put below adds one name, and reusing a key would silently
        // replace the earlier entry because HashMap.put overwrites.
        trackables = new HashMap<>();

        // Screen-view events
        trackables.put("nav_home",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_home)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_home))));

        // Same pattern as nav_home: one screen-name resource is read twice, giving the Google and
        // Firebase trackables identical screen names.
        trackables.put("nav_msisdn",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_msisdn)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_msisdn))));

        // The key differs from its resource name only by the nav_ and analytics_screen_ prefixes,
        // which holds for most screen entries here.
        trackables.put("nav_show_terms",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_show_terms)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_show_terms))));

        // Looked up by the exact key string, so callers must pass nav_otp with the same casing;
        // HashMap keys are case-sensitive.
        trackables.put("nav_otp",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_otp)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_otp))));

        // Like every entry here, it pairs two separately built trackables rather than sharing one
        // object between the services.
        trackables.put("nav_country_code",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_country_code)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_country_code))));

        // Screen entry for the drawer itself; the drawer's button taps are separate
        // event_nav_drawer_ entries further down.
        trackables.put("nav_navigation_drawer",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_navigation_drawer)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_navigation_drawer))));

        // Tracking this key runs the Google screen trackable and then the Firebase one, in that
        // order, via CompoundTrackable.track.
        trackables.put("nav_checkout",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_checkout)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_checkout))));

        // Distinct from nav_product_list_intro below, which reads its own resource id.
        trackables.put("nav_product_list",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_product_list)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_product_list))));

        // Intro counterpart of the product list screen, built the same way from its own screen
        // resource.
        trackables.put("nav_product_list_intro",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_product_list_intro)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_product_list_intro))));

        // Active and expired ticket details are separate keys, so the caller chooses the key from
        // the ticket state; this map does no such check.
        trackables.put("nav_ticket_details_active",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_ticket_details_active)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_ticket_details_active))));

        // Expired counterpart of the entry above, built the same way from its own screen resource.
        trackables.put("nav_ticket_details_expired",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_ticket_details_expired)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_ticket_details_expired))));

        // Screen entry for the ticket list, distinct from the two ticket detail keys above.
        trackables.put("nav_ticket_list",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_ticket_list)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_ticket_list))));

        // Screen entry for settings; the language screen below has its own key rather than reusing
        // this one.
        trackables.put("nav_settings",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_settings)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_settings))));

        // Key and resource name differ here (settings_language versus language_list); callers use
        // the key, and the services receive the resource text.
        trackables.put("nav_settings_language",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_language_list)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_language_list))));

        // Another mismatch: the key choose_payment_methods_list reads the payment_methods_list
        // resource, and only the key matters to callers.
        trackables.put("nav_choose_payment_methods_list",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_payment_methods_list)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_payment_methods_list))));

        // First of five travel tools screen entries, all sharing the nav_travel_tools_ key prefix
        // and the analytics_screen_travel_tools_ resource prefix.
        trackables.put("nav_travel_tools_maps",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_travel_tools_maps)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_travel_tools_maps))));

        // Travel tools suggestions screen, built the same way.
        trackables.put("nav_travel_tools_suggestions",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_travel_tools_suggestions)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_travel_tools_suggestions))));

        // Travel tools transit plan screen, built the same way.
        trackables.put("nav_travel_tools_transit_plan",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_travel_tools_transit_plan)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_travel_tools_transit_plan))));

        // Travel tools trip details screen, distinct from the trips list entry below.
        trackables.put("nav_travel_tools_trip_details",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_travel_tools_trip_details)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_travel_tools_trip_details))));

        // Travel tools trips list screen, the last of the five travel tools entries.
        trackables.put("nav_travel_tools_trips",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_travel_tools_trips)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_travel_tools_trips))));

        // Last screen entry; event entries below take a category, action and label instead of one
        // screen name.
        trackables.put("nav_credits_overview",
                new CompoundTrackable(googleTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_credits_overview)),
                        firebaseTrackableFactory.createScreenTrackable(getString(R.string.analytics_screen_credits_overview))));

        // Events and view-actions
        trackables.put("event_settings_get_help",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_settings),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_get_help)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_settings),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_get_help))));

        // Settings category, button action, contact_us label; the same triplet goes to both
        // factories, so both services get matching fields.
        trackables.put("event_settings_contact_us",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_settings),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_contact_us)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_settings),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_contact_us))));

        // Shares its call_us label with event_nav_drawer_call_us; only the category resource tells
        // the two apart.
        trackables.put("event_settings_call_us",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_settings),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_call_us)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_settings),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_call_us))));

        // Same action and label as event_settings_get_help but with the nav_drawer category, so
        // one label can be split by where it was tapped.
        trackables.put("event_nav_drawer_get_help",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_nav_drawer),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_get_help)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_nav_drawer),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_get_help))));

        // Nav drawer counterpart of event_settings_call_us, differing only in the category
        // resource.
        trackables.put("event_nav_drawer_call_us",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_nav_drawer),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_call_us)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_nav_drawer),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_call_us))));

        // Enrollment category; skip and complete differ only in their label resource.
        trackables.put("event_add_card_skip",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_enrollment),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_add_card_skip)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_enrollment),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_add_card_skip))));

        // Enrollment completion, same category and action as the skip entry above.
        trackables.put("event_add_card_complete",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_enrollment),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_add_card_complete)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_enrollment),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_add_card_complete))));

        // First of three home-category entries, all using the button action with distinct labels.
        trackables.put("event_all_tickets",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_home),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_all_tickets)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_home),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_all_tickets))));

        // Home button for the multiride ticket; its label resource is reused by the product list
        // expand and collapse entries, which differ by category and action.
        trackables.put("event_multiride_ticket",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_home),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_multiride_ticket)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_home),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_multiride_ticket))));

        // Home button for journey planning, the last home-category entry.
        trackables.put("event_plan_journey",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_home),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_plan_journey)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_home),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_plan_journey))));

        // Product list sections use expand and collapse actions instead of button; each section
        // has one label shared by its expand and collapse keys.
        trackables.put("event_zone_tickets_expand",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_product_list),
                        getString(R.string.analytics_event_action_expand),
                        getString(R.string.analytics_event_label_zone_tickets)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_product_list),
                                getString(R.string.analytics_event_action_expand),
                                getString(R.string.analytics_event_label_zone_tickets))));

        // Collapse counterpart of the zone tickets entry; only the action resource differs.
        trackables.put("event_zone_tickets_collapse",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_product_list),
                        getString(R.string.analytics_event_action_collapse),
                        getString(R.string.analytics_event_label_zone_tickets)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_product_list),
                                getString(R.string.analytics_event_action_collapse),
                                getString(R.string.analytics_event_label_zone_tickets))));

        // Same label as event_multiride_ticket but with the product_list category and the expand
        // action.
        trackables.put("event_multiride_ticket_expand",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_product_list),
                        getString(R.string.analytics_event_action_expand),
                        getString(R.string.analytics_event_label_multiride_ticket)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_product_list),
                                getString(R.string.analytics_event_action_expand),
                                getString(R.string.analytics_event_label_multiride_ticket))));

        // Collapse counterpart of the multiride expand entry above.
        trackables.put("event_multiride_ticket_collapse",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_product_list),
                        getString(R.string.analytics_event_action_collapse),
                        getString(R.string.analytics_event_label_multiride_ticket)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_product_list),
                                getString(R.string.analytics_event_action_collapse),
                                getString(R.string.analytics_event_label_multiride_ticket))));

        // Expand action for the other tickets section of the product list.
        trackables.put("event_other_tickets_expand",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_product_list),
                        getString(R.string.analytics_event_action_expand),
                        getString(R.string.analytics_event_label_other_tickets)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_product_list),
                                getString(R.string.analytics_event_action_expand),
                                getString(R.string.analytics_event_label_other_tickets))));

        // Collapse counterpart of the other tickets expand entry.
        trackables.put("event_other_tickets_collapse",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_product_list),
                        getString(R.string.analytics_event_action_collapse),
                        getString(R.string.analytics_event_label_other_tickets)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_product_list),
                                getString(R.string.analytics_event_action_collapse),
                                getString(R.string.analytics_event_label_other_tickets))));

        // Product list passenger choice; adult and child both use the button action with distinct
        // labels.
        trackables.put("event_product_category_adult",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_product_list),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_product_category_adult)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_product_list),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_product_category_adult))));

        // Child counterpart of the adult entry, the last registered key.
        trackables.put("event_product_category_child",
                new CompoundTrackable(googleTrackableFactory.createEventTrackable(
                        getString(R.string.analytics_event_category_product_list),
                        getString(R.string.analytics_event_action_button),
                        getString(R.string.analytics_event_label_product_category_child)),
                        firebaseTrackableFactory.createEventTrackable(
                                getString(R.string.analytics_event_category_product_list),
                                getString(R.string.analytics_event_action_button),
                                getString(R.string.analytics_event_label_product_category_child))));
    }

    /**
     * Plain HashMap lookup, so an unregistered or null name returns null instead of throwing.
     * SimpleTracker then calls track() on that null, and the resulting NullPointerException is
     * caught and logged there.
     */
    @Override
    public Trackable getTrackable(final String eventName) {
        return trackables.get(eventName);
    }
}
