/*
 * Feeds a list of search suggestions into a RecyclerView. Each row shows an icon chosen by the
 * suggestion's type, plus the suggestion's name. The owning controller creates the adapter empty
 * and replaces the list through setSuggestions whenever new results arrive. Row taps go back to
 * the controller's openSuggestion. The list is held by reference and read again at bind and click
 * time, so edits to it only show up after setSuggestions is called again.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.traveltools.suggestions.model.Suggestion;

import java.util.List;

public class SuggestionsAdapter extends RecyclerView.Adapter {

    private SuggestionsController controller;
    /**
     * Null until the first setSuggestions call. getItemCount treats null as zero rows, so no row
     * is bound before then.
     */
    private List<Suggestion> suggestions;

    public SuggestionsAdapter(SuggestionsController controller) {
        this(controller, null);
    }

    private SuggestionsAdapter(SuggestionsController controller, List<Suggestion> suggestions) {
        this.suggestions = suggestions;
        this.controller = controller;
    }

    // Row icon depends on the kind of place the suggestion points to
    private int getIconRes(int position) {
        switch (suggestions.get(position).getType()) {
            case ADR:
                return R.drawable.ic_travel_tools_location;
            case STATION:
                return R.drawable.ic_travel_tools_train;
            case STOP:
                return R.drawable.ic_travel_tools_bus;
            // Any type other than STATION or STOP, ADR included, gets the generic location icon.
            default:
                return R.drawable.ic_travel_tools_location;
        }
    }

    @Override
    public int getItemCount() {
        if (suggestions == null) return 0;
        return suggestions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((SuggestionViewHolder)holder, position);
    }

    public void bindRow(SuggestionViewHolder holder, int position) {
        holder.icon.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(holder.itemView.getContext(), getIconRes(position)));
        holder.title.setText(suggestions.get(position).getName());
    }

    public void setSuggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
        // Rebinds every row, since the whole list may have been swapped rather than edited.
        notifyDataSetChanged();
    }

    public SuggestionViewHolder createRow(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_travel_tools_suggestions, parent, false);
        return new SuggestionViewHolder(view);
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView title;

        SuggestionViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.text1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tapped row can report no position while the adapter is being refreshed. Returning
            // here avoids indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) return;
            controller.openSuggestion(suggestions.get(position));
        }
    }
}
