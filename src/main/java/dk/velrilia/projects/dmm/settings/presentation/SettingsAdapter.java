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

public class SettingsAdapter extends com.a.a.b_2 {

    private final SettingsView view;

    public SettingsAdapter(SettingsView view, List<SettingsSection> groups) {
        super(groups);
        this.view = view;
    }

    @Override
    public void a(com.a.a.a_2 holder, int sectionPosition, int itemPosition, Object item) {
        bindItem((ItemViewHolder) holder, sectionPosition, itemPosition, (SettingsItem) item);
    }

    @Override
    public void a(com.a.a.c_2 holder, int headerPosition, com.a.a.a.b_2 group) {
        bindHeader((HeaderViewHolder) holder, headerPosition, (SettingsSection) group);
    }

    @Override
    public com.a.a.c_2 c(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public com.a.a.a_2 d(ViewGroup parent, int viewType) {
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
    public void a(List list, boolean isExpandable) {
        super.a(list, isExpandable);
        e();
    }

    public class ItemViewHolder extends com.a.a.a_2<SettingsItem> implements View.OnClickListener {
        public TextView titleView;
        public TextView descriptionView;
        public ImageView iconView;

        public SettingsItem item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.item_card);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            descriptionView = (TextView) itemView.findViewById(R.id.item_description);
            a.setOnClickListener(this);
        }


        public void bindData(SettingsItem item) {

            this.item = item;
            iconView.setImageDrawable((item.getIconRes() != -1)
                    ? android.support.v4.b.a_2.a(a.getContext(), item.getIconRes()) : null);
            titleView.setText(item.getTitleRes());
            descriptionView.setText(item.getDescription());
            a.setClickable(item.isClickable());

        }

        @Override
        public void onClick(View v) {
            g.a.a_2.a("onClick called on child=%s", y());
            view.showSettingDetails((SettingsItem) y());
        }
    }

    public class HeaderViewHolder extends com.a.a.c_2 {

        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
        }

        @Override
        public boolean A() {
            return false;
        }

        public void bindTitle(SettingsSection section) {
            titleView.setText(section.getPosition());
        }
    }
}
