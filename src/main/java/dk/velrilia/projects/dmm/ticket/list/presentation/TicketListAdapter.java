/*
 * Renders a two-level ticket list in which each TicketListData group becomes a header row and each
 * Ticket in that group becomes a child row, built on the expandable-recycler base class that
 * receives the list in the constructor. The library's onCreate and onBind callbacks route through
 * createHeader/createTicket and bindHeader/bindTicket into the holders' bind methods. A child row
 * draws a badge chosen by product type and a formatted title. If its group's isMore() is true, it
 * runs a live countdown to expiry; otherwise it is dimmed and shows the expiry date. Every started
 * timer is kept in countdowns so setParentList and cancelCountdowns can stop them, and the
 * listener from setCountdownListener is handed to each new timer.
 */
package dk.velrilia.projects.dmm.ticket.list.presentation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.DeviceInfo;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.common.presentation.CountDownTextTimer;
import dk.velrilia.projects.dmm.common.presentation.TimerListener;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;
import dk.velrilia.projects.dmm.ticket.list.presentation.data.TicketListData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;

public class TicketListAdapter extends com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter{

	/**
	 * Click target: onClick forwards the row's bound ticket to openTicket on this view.
	 */
	private final TicketListView view;
	/**
	 * Supplies the locale used to format the expiry date of rows in groups whose isMore() is
	 * false.
	 */
	private final LocaleProvider serverClock;
	/**
	 * Source of "now"; each countdown runs from clock.getNow() to the ticket's expiresAt().
	 */
	private final Clock clock;
	/**
	 * Handed to every CountDownTextTimer created in bind, so it must be set before rows bind;
	 * until then timers receive null.
	 */
	private TimerListener countdownListener;
	/**
	 * Timers started by child binds, tracked so cancelCountdowns can stop them all; rebinding a
	 * recycled row removes that row's previous timer from here.
	 */
	private List<CountDownTextTimer> countdowns = new ArrayList<>();

	/**
	 * The list becomes the library's parent list; groups are not expanded here, only in
	 * setParentList.
	 */
	public TicketListAdapter(
            TicketListView view,
            List<TicketListData> list,
            Clock clock,
            LocaleProvider serverClock
    ) {
		super(list);
		this.view = view;
		this.clock = clock;
		this.serverClock = serverClock;
	}

	/**
	 * The casts hold because onCreateChildViewHolder only ever returns TicketItemViewHolder and
	 * the children of each TicketListData are Tickets.
	 */
	@Override
	public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ChildViewHolder holder, int groupPosition, int childPosition, Object rawTicket) {
		Ticket ticket = (Ticket) rawTicket;
		bindTicket((TicketItemViewHolder) holder, groupPosition, childPosition, ticket);
	}

	/**
	 * The casts hold because onCreateParentViewHolder only returns TicketHeaderViewHolder and the
	 * parent list holds TicketListData.
	 */
	@Override
	public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ParentViewHolder holder, int groupPosition, com.bignerdranch.expandablerecyclerview.model.Parent rawListData) {
		TicketListData listData = (TicketListData)rawListData;
		bindHeader((TicketHeaderViewHolder) holder, groupPosition, listData);
	}

	/**
	 * The controller calls this before setParentList so that timers created while the new rows
	 * bind report to the presenter.
	 */
	public void setCountdownListener(TimerListener listener) {
		this.countdownListener = listener;
	}

	/**
	 * Header row holding a single title that names the group's state.
	 */
	public class TicketHeaderViewHolder extends com.bignerdranch.expandablerecyclerview.ParentViewHolder {

		public TextView titleView;

		public TicketHeaderViewHolder(View view) {
			super(view);
			titleView = (TextView)view.findViewById(R.id.item_title);
		}

		public void bind(TicketListData listData) {
			// isMore() true selects the active-header string and false the expired-header string.
			int resourceId =
                    listData.isMore() ? R.string.ticket_list_header_active : R.string.ticket_list_header_expired;
			titleView.setText(resourceId);
		}

		/**
		 * Returning false stops taps on a header from collapsing its group; groups stay open
		 * because setParentList expands all of them.
		 */
		@Override
		public boolean shouldItemViewClickToggleExpansion() {
			return false;
		}
	}

	public void bindHeader(TicketHeaderViewHolder holder, int groupPosition, TicketListData listData) {
		holder.bind(listData);
	}

	public void bindTicket(TicketItemViewHolder holder, int groupPosition, int childPosition, Ticket ticket) {
		holder.bind(ticket, groupPosition);
	}

	/**
	 * Child row holder. The views are looked up once in the constructor, and ticket keeps the most
	 * recently bound item for onClick.
	 */
	public class TicketItemViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder<Ticket> implements View.OnClickListener {

		public Ticket ticket;
		public TextView titleView;
		public TextView descriptionView;
		public View iconView;
		public LinearLayout iconTextLayout;
		public TextView firstTextView;
		public TextView secondTextView;

		public TicketItemViewHolder(View view) {
			super(view);
			titleView = (TextView) view.findViewById(R.id.item_title);
			descriptionView = (TextView) view.findViewById(R.id.item_description);

			iconView = view.findViewById(R.id.image_icon);
			iconTextLayout = (LinearLayout) view.findViewById(R.id.image_text_layout);
			firstTextView = (TextView) view.findViewById(R.id.image_text_1);
			secondTextView = (TextView) view.findViewById(R.id.image_text_2);

			// The whole row is clickable, and a tap opens whichever ticket the latest bind stored.
			itemView.setOnClickListener(this);
		}

		/**
		 * Sets the badge by product type, sets the title, then replaces any countdown this
		 * recycled row was running with either a new countdown or a static expiry text, depending
		 * on the group.
		 */
		public void bind(Ticket ticket, int groupPosition)
		{
			this.ticket = ticket;
			Context context = itemView.getContext();
			ProductType productType = ProductType.fromValue(ticket.productType());

			switch (productType) {
				case ZONE:
					// ZONE_COUNT is read as a String and parsed, so a missing or non-numeric value
					// makes parseInt throw.
					String zoneCountString = (String) ticket.attributes().get("ZONE_COUNT");
					int zoneCount = Integer.parseInt(zoneCountString);

					// Starts at zone_eight, so a count outside 1–8 (e.g. 9) is drawn with the
					// zone-eight colour after the warning is logged.
					int circleColor = R.color.zone_eight;
					switch (zoneCount) {
						case 1:
							circleColor = R.color.zone_extension;
							break;
						case 2:
							circleColor = R.color.zone_two;
							break;
						case 3:
							circleColor = R.color.zone_three;
							break;
						case 4:
							circleColor = R.color.zone_four;
							break;
						case 5:
							circleColor = R.color.zone_five;
							break;
						case 6:
							circleColor = R.color.zone_six;
							break;
						case 7:
							circleColor = R.color.zone_seven;
							break;
						case 8:
							circleColor = R.color.zone_eight;
							break;
						default:
							timber.log.Timber.w("Unknown zoneCountString=%s", zoneCountString);
					}

					int textColor = ContextCompat.getColor(context, android.R.color.white);
					Drawable backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.shape_ticket_icon_circle);
					// The drawable is wrapped and mutated before tinting so the tint applies to
					// this row's instance only, not to the state other rows share when they load
					// the same resource.
					backgroundDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(backgroundDrawable);
					Drawable wrappedDrawable = backgroundDrawable.mutate();
					android.support.v4.graphics.drawable.DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, circleColor));

					// Text badges use the text layout and hide the image icon; INVISIBLE keeps the
					// icon's space in the layout.
					iconView.setVisibility(View.INVISIBLE);
					iconTextLayout.setVisibility(View.VISIBLE);
					iconTextLayout.setBackground(backgroundDrawable);
					firstTextView.setTextSize(28);

					// A count of 1 shows "+1" with the singular caption, while e.g. 3 shows "3"
					// with the plural caption.
					String firstText = zoneCount == 1 ? "+" + zoneCountString : zoneCountString;
					firstTextView.setText(firstText);
					firstTextView.setTextColor(textColor);
					secondTextView.setTextSize(8);
					secondTextView.setTextColor(textColor);
					secondTextView.setText(
                            zoneCount == 1 ? R.string.ticket_list_zone_image_text_one :
							R.string.ticket_list_zone_image_text_other);

					break;

				case BICYCLE:
					// The bicycle badge is an image instead of text. A purple-tinted bike is
					// placed into the bike_inside_circle layer of a layer drawable.
					iconTextLayout.setVisibility(View.GONE);
					iconView.setVisibility(View.VISIBLE);
					LayerDrawable layerDrawable = (LayerDrawable)ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_product_bike_circle);

					Drawable bikeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bike);
					bikeDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(bikeDrawable);
					Drawable wrappedBikeDrawable = bikeDrawable.mutate();
					android.support.v4.graphics.drawable.DrawableCompat.setTint(wrappedBikeDrawable, ContextCompat.getColor(context, R.color.purple));
					layerDrawable.setDrawableByLayerId(R.id.bike_inside_circle, bikeDrawable);
					iconView.setBackground(layerDrawable);

					break;

				case DSB_SUPPLEMENT:
					// The DSB badge is a red ring with two fixed red strings.
					Drawable dsbDrawable = ContextCompat.getDrawable(context, R.drawable.ic_outer_circle_red);
					int dsbTextColor = ContextCompat.getColor(context, R.color.red);

					iconView.setVisibility(View.INVISIBLE);
					iconTextLayout.setVisibility(View.VISIBLE);
					iconTextLayout.setBackground(dsbDrawable);
					firstTextView.setTextSize(23);
					firstTextView.setText(R.string.ticket_list_dsb_image_text);
					firstTextView.setTextColor(dsbTextColor);
					secondTextView.setTextSize(8);
					secondTextView.setTextColor(dsbTextColor);
					secondTextView.setText(R.string.ticket_list_dsb_image_text_2);

					break;

				case PERIOD:
					// validityDuration is treated as seconds and truncated to whole hours: 86400
					// gives "24" with the city-large caption, and 10800 gives "3" with the period
					// caption.
					long validityDuration = ticket.validityDuration();
					long durationHour = TimeUnit.SECONDS.toHours(validityDuration);
					int periodTextColor = ContextCompat.getColor(context, R.color.green);
					Drawable periodDrawable = ContextCompat.getDrawable(context, R.drawable.ic_outer_circle_green);

					iconView.setVisibility(View.INVISIBLE);
					iconTextLayout.setVisibility(View.VISIBLE);
					iconTextLayout.setBackground(periodDrawable);
					firstTextView.setTextSize(25);
					firstTextView.setText(String.valueOf(durationHour));
					firstTextView.setTextColor(periodTextColor);
					secondTextView.setTextSize(7);
					secondTextView.setTextColor(periodTextColor);
					secondTextView.setText(durationHour == 24 ? R.string.ticket_list_city_large_image_text :
								R.string.ticket_list_period_image_text);

					break;

				case CITY_PASS:
					long validityDuration2 = ticket.validityDuration();
					long durationHour2 = TimeUnit.SECONDS.toHours(validityDuration2);

					// City passes default to orange. Exactly 24 hours switches the ring and text
					// to yellow, so 72 hours shows an orange "72".
					int drawableId = R.drawable.ic_outer_circle_orange;
					int textColor2 = R.color.orange;
					if (durationHour2 == 24) {
						drawableId = R.drawable.ic_outer_circle_yellow;
						textColor2 = R.color.yellow;
					}
					Drawable iconDrawable = ContextCompat.getDrawable(context, drawableId);
					int cityPassIconTextColor = ContextCompat.getColor(context, textColor2);

					iconView.setVisibility(View.INVISIBLE);
					iconTextLayout.setVisibility(View.VISIBLE);
					iconTextLayout.setBackground(iconDrawable);
					firstTextView.setTextSize(23);
					firstTextView.setText(String.valueOf(durationHour2));
					firstTextView.setTextColor(cityPassIconTextColor);
					secondTextView.setTextSize(7);
					secondTextView.setTextColor(cityPassIconTextColor);
					secondTextView.setText(R.string.ticket_list_city_pass_image_text);

					break;
			}

			CharSequence ticketDescription = DisplayFormatter.ticketDescription(
                    ticket,
                    itemView.getResources()
            );
			titleView.setText(ticketDescription);

			// Stop countdown on recycled view
			CountDownTextTimer countDownTextTimer = (CountDownTextTimer)descriptionView.getTag();
			// The previous timer lives in the description view's tag; cancelling it stops two
			// timers from writing to the same TextView after recycling.
			if (countDownTextTimer != null) {
				countDownTextTimer.cancel();
				countdowns.remove(countDownTextTimer);
			}

			// The group is found by groupPosition in the adapter's current parent list, so bind
			// relies on that list matching the positions the library passes.
			TicketListData ticketListData = (TicketListData) TicketListAdapter.this.getParentList().get(groupPosition);
			if (ticketListData.isMore()) {
				itemView.setAlpha(1.0f);

				// Milliseconds from now to expiry. For example, now 10:00:00 and expiry 10:05:00
				// give 300000 ms, counted down in 1000 ms ticks.
				Duration duration = new Duration(
						clock.getNow().getTime(), ticket.expiresAt().getTime());

				CountDownTextTimer millis = new CountDownTextTimer(
						descriptionView, DeviceInfo.COUNTDOWN_FORMAT, duration.getMillis(), 1000L, getCountdownListener());
				countdowns.add(millis);
				millis.start();

				// Stored so the next bind of this row can find and cancel this timer.
				descriptionView.setTag(millis);
			} else {
				// Rows of groups whose isMore() is false are drawn at 60% opacity and show the
				// expiry date formatted in the serverClock locale instead of a countdown.
				itemView.setAlpha(0.6f);

				String ticketStatusText = context.getString(
                        R.string.ticket_list_description_expired,
						DisplayFormatter.formatDateTime(serverClock.getLocale(),
                                                        ticket.expiresAt().getTime())
                );
				descriptionView.setText(ticketStatusText);
			}
		}

		@Override
		public void onClick(View view) {
			timber.log.Timber.d("onClick called on ticket=%s", ticket);
			TicketListAdapter.this.view.openTicket(ticket);
		}
	}

	/**
	 * Inflated with attachToRoot false because RecyclerView attaches the row itself.
	 */
	public TicketItemViewHolder createTicket(ViewGroup parent, int viewType) {
		final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ticket_list_item,
				parent, false);
		return new TicketItemViewHolder(itemView);
	}

	public TicketHeaderViewHolder createHeader(ViewGroup parent, int viewType) {
		final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ticket_list_header,
				parent, false);
		return new TicketHeaderViewHolder(itemView);
	}

	@Override
	public com.bignerdranch.expandablerecyclerview.ParentViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
		return createHeader(parent, viewType);
	}

	@Override
	public com.bignerdranch.expandablerecyclerview.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
		return createTicket(parent, viewType);
	}

	/**
	 * Running timers are cancelled before the data is swapped so they stop updating rows of the
	 * old list. Every group is then expanded, which is the only way child rows become visible,
	 * since headers cannot toggle.
	 */
	@Override
	public void setParentList(List list, boolean parent) {
		cancelCountdowns();
		super.setParentList(list, parent);
		expandAllParents();
	}

	/**
	 * Stops each tracked timer. Called by setParentList and by the controller when its view is
	 * destroyed.
	 */
	public void cancelCountdowns() {
		for (CountDownTextTimer timer : countdowns) {
			timer.cancel();
		}
	}

	public TimerListener getCountdownListener() {
		return countdownListener;
	}

}
