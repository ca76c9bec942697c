/*
 * Adapts SettingsSection groups to an expandable RecyclerView: each section becomes a header row
 * and each SettingsItem a child row, inflated from the settings header and item layouts. The
 * library's create and bind callbacks only cast their arguments and forward to the typed create
 * and bind methods, which fill the view holders. Headers do not toggle on tap and setParentList
 * expands every section, so after each list update all items are in the list. Taps on item rows go
 * to the SettingsView given to the constructor.
 */
package dk.velrilia.projects.dmm.settings.presentation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.settings.presentation.model.SettingsItem;
import dk.velrilia.projects.dmm.settings.presentation.model.SettingsSection;

import java.util.List;

public class SettingsAdapter extends com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter {

    /**
     * Receives item taps; the non-static holder classes reach it through the adapter.
     */
    private final SettingsView view;

    public SettingsAdapter(SettingsView view, List<SettingsSection> groups) {
        super(groups);
        this.view = view;
    }

    @Override
    public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ChildViewHolder holder, int sectionPosition, int itemPosition, Object item) {
        // The casts assume every child is a SettingsItem and every child holder came from
        // createItemViewHolder; anything else fails here with ClassCastException.
        bindItem((ItemViewHolder) holder, sectionPosition, itemPosition, (SettingsItem) item);
    }

    @Override
    public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ParentViewHolder holder, int headerPosition, com.bignerdranch.expandablerecyclerview.model.Parent group) {
        bindHeader((HeaderViewHolder) holder, headerPosition, (SettingsSection) group);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ParentViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SettingsAdapter.HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_settings_header, parent, false);
        return new SettingsAdapter.HeaderViewHolder(view);
    }

    public void bindHeader(final HeaderViewHolder holder, int headerPosition, SettingsSection groupLocal) {
        holder.bindTitle(groupLocal);
    }

    public SettingsAdapter.ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_settings_item, parent, false);
        return new SettingsAdapter.ItemViewHolder(view);
    }

    public void bindItem(final ItemViewHolder holder, int sectionPosition, int itemPosition, SettingsItem settingsItemLocal) {
        holder.bindData(settingsItemLocal);
    }

    @Override
    public void setParentList(List list, boolean isExpandable) {
        super.setParentList(list, isExpandable);
        // Runs after the new list is installed so that its sections show their items, since
        // headers here cannot be tapped open.
        expandAllParents();
    }

    public class ItemViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder<SettingsItem> implements View.OnClickListener {
        public TextView titleView;
        public TextView descriptionView;
        public ImageView iconView;

        public SettingsItem item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.item_card);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            descriptionView = (TextView) itemView.findViewById(R.id.item_description);
            // The whole row listens for taps; bindData then turns clickability on or off per item,
            // and a row made non-clickable there never reaches onClick.
            itemView.setOnClickListener(this);
        }


        public void bindData(SettingsItem item) {

            this.item = item;
            // A drawable id of -1 means the item has no icon, so the image is cleared; clearing
            // matters because holders are reused and would otherwise keep the last item's icon.
            iconView.setImageDrawable((item.getDrawable() != -1)
                    ? android.support.v4.content.ContextCompat.getDrawable(itemView.getContext(), item.getDrawable()) : null);
            titleView.setText(item.getTitle());
            descriptionView.setText(item.getDescription());
            itemView.setClickable(item.isClickable());

        }

        @Override
        public void onClick(View v) {
            timber.log.Timber.d("onClick called on child=%s", getChild());
            view.showSettingDetails((SettingsItem) getChild());
        }
    }

    public class HeaderViewHolder extends com.bignerdranch.expandablerecyclerview.ParentViewHolder {

        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
        }

        @Override
        public boolean shouldItemViewClickToggleExpansion() {
            // Returning false keeps a header tap from collapsing its section, so items expanded by
            // setParentList stay in view.
            return false;
        }

        public void bindTitle(SettingsSection section) {
            titleView.setText(section.getPosition());
        }
    }
}
