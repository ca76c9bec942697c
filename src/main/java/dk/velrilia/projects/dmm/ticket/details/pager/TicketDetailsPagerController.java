/*
 * Conductor controller that pages through a list of tickets. It shows an animated background,
 * tabs, a toolbar notification action and a toolbar that scrolls away. The presenter drives it
 * through the TicketDetailsView methods: it reads the selected id from the arguments, pushes the
 * fetched list through setTickets or setTicketsAndSelect, and toggles the empty text, progress
 * bar, content and tabs. Page changes and list updates send the selected ticket into a relay,
 * which the presenter observes through ticketsObservable. Views and listeners are set up in
 * onViewInflated and released in onDestroyView.
 */
package dk.velrilia.projects.dmm.ticket.details.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.BundleBuilder;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.notification.NotificationCenter;

import java.util.ArrayList;

import rx.Observable;

public class TicketDetailsPagerController extends BaseToolbarController implements TicketDetailsView {

    /**
     * TicketDetailsPagerControllerMembersInjector fills the injected fields below.
     * onContextAvailable requests injection through InjectorLookup.
     */
    public interface Subcomponent extends AndroidInjector<TicketDetailsPagerController> {

        abstract class Builder extends AndroidInjector.Builder<TicketDetailsPagerController> {

        }
    }

    /**
     * These fields are not view bindings. They stay null until injection has run for this
     * controller.
     */
    TicketDetailsPresenter presenter;
    NotificationCenter ticketNotifier;
    Toolbar toolbar4;
    AppBarLayout appBarLayout;
    Clock clock;

    /**
     * TicketDetailsPagerController$$ViewBinder binds these views and sets them to null when it
     * unbinds, so they are usable only while the view exists.
     */
    @BindView(android.R.id.empty)
    TextView emptyTextView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.ticket_details_pager)
    ViewPager viewpager;
    @BindView(R.id.ticket_details_pager_root)
    RelativeLayout root;

    /**
     * Created in onViewInflated and null before the first view is inflated; onPrepareOptionsMenu
     * checks for that.
     */
    private TicketDetailsPagerAdapter adapter;
    /**
     * A PublishRelay emits only to current subscribers and never terminates. A ticket pushed
     * before the presenter subscribes is not replayed.
     */
    private final com.jakewharton.rxrelay.PublishRelay<Ticket> selectedTicketSubject = com.jakewharton.rxrelay.PublishRelay.create();
    /**
     * Registered on the router in onViewInflated and removed in onDestroyView.
     */
    private ControllerChangeHandler.ControllerChangeListener conductorChangeListener = new ControllerChangeHandler.ControllerChangeListener() {

        @Override
        public void onChangeStarted(Controller changeHandler, Controller changeTo, boolean isPush, ViewGroup container, ControllerChangeHandler changeHandler1) {


            // Only transitions whose first controller argument is not a pager controller are
            // handled. In that case, the notification item is hidden when the second argument is a
            // pager controller, and the toolbar's scroll flags are reset to 0 so it no longer
            // scrolls with content.
            if (!(changeHandler instanceof TicketDetailsPagerController)) {

                if (changeTo instanceof TicketDetailsPagerController) {
                    toolbar4.getMenu().findItem(R.id.show_notification).setVisible(false);
                }


                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar4.getLayoutParams();
                // clear the toolbar scroll flags
                params.setScrollFlags(0);
            }
        }

        @Override
        public void onChangeCompleted(Controller changeHandler, Controller changeTo, boolean isPush, ViewGroup container, ControllerChangeHandler changeHandler1) {
            // Under the same condition, the app bar is expanded with animation once the change
            // completes, reversing the collapse that onViewInflated requests.
            if (!(changeHandler instanceof TicketDetailsPagerController)) {
                appBarLayout.setExpanded(true, true);
            }
        }
    };
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // The position indexes the adapter's current list. The ticket found there updates the
            // notification item and is emitted to the presenter's subscription through the relay.
            Ticket ticket = adapter.getTickets().get(position);
            updateNotificationItem(ticket);
            selectedTicketSubject.call(ticket);
        }
    };

    /**
     * The id goes into the arguments bundle so it is still there when Conductor recreates the
     * controller through the Bundle constructor.
     */
    public TicketDetailsPagerController(long selectedTicketId) {
        this(new BundleBuilder(new Bundle())
                .putLong("TicketDetailsPagerController.selectedTicketId", selectedTicketId)
                .getBundle()
        );
    }

    public TicketDetailsPagerController(Bundle args) {
        super(args);
        // Without this call, Conductor does not invoke onCreateOptionsMenu and the other menu
        // callbacks for this controller.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getTitleResId() {
        return R.string.ticket_details_title;
    }

    @Override
    protected View inflateView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.controller_ticket_details_pager, container, false);
    }

    @Override
    protected void onDestroyView(View view) {
        // The cast below holds because onViewInflated installs an AnimationDrawable as root's
        // background. Stopping it and clearing the background ends the frame loop with the view.
        getRouter().removeChangeListener(conductorChangeListener);
        ((AnimationDrawable) root.getBackground()).stop();
        root.setBackground(null);
        viewpager.removeOnPageChangeListener(pageChangeListener);
        // The adapter and listeners are released before super.onDestroyView, while the bound views
        // are still set.
        viewpager.setAdapter(null);
        super.onDestroyView(view);
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // Links tabs and pager so that selecting in either one moves the other.
        tabLayout.setupWithViewPager(viewpager);

        // The app bar starts collapsed, with animation; the router change listener may expand it
        // again after a transition.
        appBarLayout.setExpanded(false, true);

        // The value 5 is SCROLL_FLAG_SCROLL (1) combined with SCROLL_FLAG_ENTER_ALWAYS (4).
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar4.getLayoutParams();
        // scroll and enter-always flags
        params.setScrollFlags(5);

        // With one-shot off, the animation loops. Each of the fifteen frames is shown for the same
        // duration, read from an integer resource.
        AnimationDrawable anim = new AnimationDrawable();
        anim.setOneShot(false);

        int[] images = {
                R.drawable.ticket_background_animation_1,
                R.drawable.ticket_background_animation_2,
                R.drawable.ticket_background_animation_3,
                R.drawable.ticket_background_animation_4,
                R.drawable.ticket_background_animation_5,
                R.drawable.ticket_background_animation_6,
                R.drawable.ticket_background_animation_7,
                R.drawable.ticket_background_animation_8,
                R.drawable.ticket_background_animation_9,
                R.drawable.ticket_background_animation_10,
                R.drawable.ticket_background_animation_11,
                R.drawable.ticket_background_animation_12,
                R.drawable.ticket_background_animation_13,
                R.drawable.ticket_background_animation_14,
                R.drawable.ticket_background_animation_15
        };

        int duration = view.getResources().getInteger(R.integer.ticket_details_background_animation_duration);

        // RGB_565 stores 2 bytes per pixel instead of the 4 bytes of ARGB_8888. That halves the
        // memory of the decoded frames but drops alpha.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        for (int imageResId : images) {
            // All frames are decoded up front and stay in memory for as long as the animation is
            // the root background.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResId, options);
            anim.addFrame(new BitmapDrawable(view.getResources(), bitmap), duration);
        }

        root.setBackground(anim);
        anim.start();

        // The adapter must exist before the page listener is added, because onPageSelected reads
        // adapter.getTickets().
        adapter = new TicketDetailsPagerAdapter(this);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(pageChangeListener);

        getRouter().addChangeListener(conductorChangeListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ticket_details_pager_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.show_notification) {
            return super.onOptionsItemSelected(item);
        }

        // Pushes the current page's ticket id to the notification center and collapses the app
        // bar. Returning true marks the item as handled.
        Ticket ticket = adapter.getTickets().get(viewpager.getCurrentItem());
        ticketNotifier.pushTicketId(ticket.id());
        appBarLayout.setExpanded(false, true);
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The null checks cover calls made before onViewInflated or after unbinding. The size
        // check keeps get in range: for example, with current item 0 and an empty list, the update
        // is skipped.
        if(adapter != null && viewpager != null)
            if(adapter.getTickets().size() > viewpager.getCurrentItem())
                updateNotificationItem(adapter.getTickets().get(viewpager.getCurrentItem()));
    }

    /**
     * Shows the notification item only for an ISSUED ticket that isActive at the clock's current
     * time. A null ticket, any other state or an inactive ticket hides it. Returns early when the
     * toolbar has no menu or the item is not in it.
     */
    private void updateNotificationItem(Ticket ticket) {
        Menu menu = toolbar4.getMenu();
        if (menu == null) {
            return;
        }

        MenuItem notification = menu.findItem(R.id.show_notification);

        if (notification == null) {
            return;
        }

        boolean visible = false;

        if (ticket != null && ticket.state() == Ticket.State.ISSUED) {
            visible = ticket.isActive(clock.getNow());
        }

        notification.setVisible(visible);
    }

    @Override
    public long getSelectedTicketId() {
        // Reads the id written by the long constructor. For a bundle without this key, getLong
        // returns 0.
        return getArgs().getLong("TicketDetailsPagerController.selectedTicketId");
    }

    @Override
    public Observable<Ticket> ticketsObservable() {
        // Exposes the relay as a plain Observable, so subscribers cannot push tickets into it.
        return selectedTicketSubject.asObservable();
    }

    public TicketDetailsPresenter getTicketDetailsPresenter() {
        return presenter;
    }

    /**
     * Base-class hook that returns the injected presenter, typed as its WeakViewHolder base.
     */
    @Override
    public WeakViewHolder getPresenter() {
        return getTicketDetailsPresenter();
    }

    @Override
    public void setEmptyViewVisibility(int visibility) {
        emptyTextView.setVisibility(visibility);
    }

    @Override
    public void setRootVisibility(int visibility) {
        root.setVisibility(visibility);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setTabsVisibility(int visibility) {
        tabLayout.setVisibility(visibility);
    }

    @Override
    public void setTickets(ArrayList<Ticket> tickets) {
        // Every ticket whose id equals the selected id updates the menu item and is emitted on the
        // relay. After that, the loading views are replaced by the content.
        adapter.setTickets(tickets);

        for (Ticket ticket : tickets) {
            if(ticket.id() == getSelectedTicketId()) {
                updateNotificationItem(ticket);
                selectedTicketSubject.call(ticket);
            }
        }

        setEmptyViewVisibility(View.GONE);
        setProgressVisibility(View.GONE);
        setRootVisibility(View.VISIBLE);
    }

    @Override
    public void setTicketsAndSelect(int selectedPosition, ArrayList<Ticket> tickets) {
        adapter.setTickets(tickets);
        viewpager.setCurrentItem(selectedPosition);
    }
}
