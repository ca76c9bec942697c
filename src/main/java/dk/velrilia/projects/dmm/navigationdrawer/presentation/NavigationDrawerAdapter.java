/*
 * Turns a mixed list of header, item and footer model objects into navigation drawer rows, one
 * view type per model class. getItemViewType classifies each entry by its runtime class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the entry back and
 * fills the row. The adapter keeps the selected row index: item clicks move it, redraw the old and
 * new rows, and forward the item to the controller, while footer links go to the controller's
 * presenter. setItems replaces the whole list and updateSelection moves the highlight from
 * outside.
 */
package dk.velrilia.projects.dmm.navigationdrawer.presentation;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.navigationdrawer.model.NavigationDrawerFooter;
import dk.velrilia.projects.dmm.navigationdrawer.model.NavigationDrawerHeader;
import dk.velrilia.projects.dmm.navigationdrawer.model.NavigationDrawerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer codes used as RecyclerView view types; the int values travel out through
     * getItemViewType and come back in through fromValue.
     */
    public enum ViewType {
        HEADER(0),
        ITEM(1),
        FOOTER(2),
        UNKNOWN(-1);

        /**
         * Any code other than 0, 1 or 2, including UNKNOWN's own -1, maps to UNKNOWN, so
         * onCreateViewHolder and onBindViewHolder fall into their default branches.
         */
        public static ViewType fromValue(int value) {
            switch (value) {
                case 0:
                    return HEADER;
                case 1:
                    return ITEM;
                case 2:
                    return FOOTER;
                default:
                    return UNKNOWN;
            }
        }

        private int value;

        ViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public HeaderViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.navigation_drawer_header_image);

        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView badgeView;

        public ItemViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.item_title);
            badgeView = (TextView) view.findViewById(R.id.badge_count);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            timber.log.Timber.d("onClick called with navigation drawer position=%s", getAdapterPosition());
            int adapterPosition = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION when the holder is no longer tied to a row,
            // for example while it is being removed, so such a click is dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Clicking a different row notifies both the old and the new index so both rebind and
            // onBindViewHolder updates their selected state; clicking the row that is already
            // selected only closes the drawer.
            if (adapterPosition != selectedPosition) {
                NavigationDrawerAdapter.this.notifyItemChanged(selectedPosition);
                selectedPosition = adapterPosition;
                NavigationDrawerAdapter.this.notifyItemChanged(selectedPosition);
                controller.onItemSelected((NavigationDrawerItem) items.get(adapterPosition));
            } else {
                controller.closeDrawer();
            }
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView helpView;
        public TextView callView;
        public TextView versionView;

        public FooterViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.footer_title);
            helpView = (TextView) view.findViewById(R.id.footer_help_us);
            callView = (TextView) view.findViewById(R.id.footer_call_us);
            versionView = (TextView) view.findViewById(R.id.footer_version);
            // The help and call links reach the presenter through the controller, so the
            // controller must already hold its presenter when the footer is tapped.
            helpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.getNavigationDrawerPresenter().onHelpClicked();
                }
            });
            callView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.getNavigationDrawerPresenter().onCallClicked();
                }
            });
        }
    }

    /**
     * Starts as an immutable empty list so getItemCount is 0 before setItems; setItems stores the
     * caller's list reference as is.
     */
    private List<Object> items = Collections.emptyList();
    private NavigationDrawerController controller;
    /**
     * Index of the highlighted row; 1 is the first entry after the header at index 0, which is the
     * home item in the list the presenter builds.
     */
    private int selectedPosition = 1;

    public NavigationDrawerAdapter(NavigationDrawerController controller) {
        this.controller = controller;
    }

    /**
     * Scans every entry for an item whose enum tag equals the given one; on a match the old and
     * new rows are notified and the selection moves to that entry's index, e.g. TICKET_LIST at
     * index 3 moves the highlight from 1 to 3. No match leaves the selection as it was.
     */
    public void updateSelection(NavigationItem navigationItem) {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof NavigationDrawerItem && ((NavigationDrawerItem) this.items.get(i)).getEnumTag() == navigationItem) {
                notifyItemChanged(selectedPosition);
                selectedPosition = this.items.indexOf(this.items.get(i));
                notifyItemChanged(selectedPosition);
            }
        }
    }

    /**
     * Replaces the whole list and triggers a full rebind; selectedPosition is kept, so it points
     * at the same index in the new list.
     */
    public void setItems(ArrayList<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, which setItems can store, counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks header, then item, then footer; any other object yields UNKNOWN's -1.
        ViewType type = (items.get(position) instanceof NavigationDrawerHeader) ? ViewType.HEADER : (items.get(position) instanceof NavigationDrawerItem) ? ViewType.ITEM : (items.get(position) instanceof NavigationDrawerFooter) ? ViewType.FOOTER : ViewType.UNKNOWN;
        return type.getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (ViewType.fromValue(viewType)) {
            case HEADER:
                View viewHeader = inflater.inflate(R.layout.row_navigation_drawer_header, parent, false);
                holder = new HeaderViewHolder(viewHeader);
                break;
            case ITEM:
                View viewItem = inflater.inflate(R.layout.row_navigation_drawer_item, parent, false);
                holder = new ItemViewHolder(viewItem);
                break;
            case FOOTER:
                View viewFooter = inflater.inflate(R.layout.row_navigation_drawer_footer, parent, false);
                holder = new FooterViewHolder(viewFooter);
                break;
            // Unrecognised types still get an item layout and holder so the RecyclerView always
            // receives a holder.
            default:
                View defaultView = inflater.inflate(R.layout.row_navigation_drawer_item, parent, false);
                holder = new ItemViewHolder(defaultView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (ViewType.fromValue(holder.getItemViewType())) {
            case HEADER:
                bindHeader((HeaderViewHolder) holder, position);
                break;
            case ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                bindItem(itemViewHolder, position);
                // The selected flag is reapplied on every bind because holders are recycled and
                // could otherwise keep the flag from another row.
                itemViewHolder.itemView.setSelected(position == selectedPosition);
                break;
            case FOOTER:
                bindFooter((FooterViewHolder) holder, position);
                break;
            // Unknown rows are logged and painted opaque red so they stand out in the list.
            default:
                timber.log.Timber.w("Unknown ViewHolder type=%s", holder);
                holder.itemView.setBackgroundColor(0xFFFF0000);
                break;
        }
    }

    private void bindItem(ItemViewHolder holder, int position) {
        NavigationDrawerItem item = (NavigationDrawerItem) items.get(position);
        if (item != null) {
            holder.itemView.setTag(item.getEnumTag());
            int badgeCount = item.getBadgeCount();

            // A badge shows only for positive counts, e.g. 3 active tickets shows 3; zero hides it
            // with GONE so it takes no space.
            if (badgeCount > 0) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(String.valueOf(badgeCount));
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }

            holder.titleView.setText(item.getTitle());
        }
    }

    private void bindHeader(HeaderViewHolder holder, int position) {
        NavigationDrawerHeader header = (NavigationDrawerHeader) items.get(position);
        if (header != null) {
            // The header image is resolved from its resource id on each bind, using the row view's
            // own context.
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), header.getHeaderImageResId()));
        }
    }

    private void bindFooter(FooterViewHolder holder, int position) {
        NavigationDrawerFooter footer = (NavigationDrawerFooter) items.get(position);
        if (footer != null) {
            holder.titleView.setText(footer.getFooterTitle());
            holder.helpView.setText(footer.getFooterHelpUs());
            holder.callView.setText(footer.getFooterCallUs());
            holder.versionView.setText(footer.getFooterVersion());
        }
    }
}
