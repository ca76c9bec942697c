/*
 * RecyclerView adapter for the country code overlay: setCountries supplies the data and triggers a
 * full rebind, each row shows one country's name and code, and the row view carries its Country as
 * a tag. Clicking a row writes that Country into the overlay's argument Bundle and closes the
 * overlay, so the result goes back through the Bundle rather than through a callback.
 */
package dk.velrilia.projects.dmm.listoverlay;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.Country;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.CountryList;
import dk.velrilia.projects.dmm.overlay.OverlayController;

public class CountryCodeAdapter extends RecyclerView.Adapter {

    /**
     * Null until setCountries is called; getItemCount then reports zero, so bindRow is never
     * reached with no list.
     */
    private CountryList countries;
    private OverlayController overlay;

    public CountryCodeAdapter(OverlayController overlayController) {
        overlay = overlayController;
    }

    @Override
    public int getItemCount() {
        if (countries == null) {
            return 0;
        }
        return countries.getCountryList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because there is only one row layout.
        return createRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createRow.
        bindRow((CountryCodeViewHolder) holder, position);
    }

    public void setCountries(CountryList countries) {
        this.countries = countries;
        // Rebinds every row, since there is no way to tell which countries changed.
        notifyDataSetChanged();
    }

    public void bindRow(CountryCodeViewHolder holder, int position) {
        // Position indexes straight into the country list, e.g. position 3 shows the fourth
        // country.
        final Country country = countries.getCountryList().get(position);
        holder.countryName.setText(country.getCountryName());
        holder.countryCode.setText(country.getCountryCode());
        // The tag must be set on every bind because holders are reused for other positions; the
        // click listener reads it at click time.
        holder.itemView.setTag(country);
    }

    public CountryCodeViewHolder createRow(ViewGroup parent, int viewType) {
        //inflate the country code row
        final LinearLayout rowView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country_codes, parent, false);
        //wrap itemview in a viewholder
        CountryCodeViewHolder vh = new CountryCodeViewHolder(rowView);
        return vh;
    }


    /**
     * Inner, non-static class so the click listener can reach the adapter's overlay.
     */
    public class CountryCodeViewHolder extends RecyclerView.ViewHolder {
        public TextView countryName;
        public TextView countryCode;

        public CountryCodeViewHolder(LinearLayout layout) {
            super(layout);
            countryName = (TextView) layout.findViewById(R.id.list_country_name);
            countryCode = (TextView) layout.findViewById(R.id.list_country_code);

            // One listener is created per holder and reads the tag only when clicked, so it always
            // reports the country currently bound to that row.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Bundle bundle = overlay.getArgs();
                    //save the clicked country in the overlay's arguments bundle
                    if (bundle != null) {
                        // Country must be Parcelable for this cast; the key is the one the
                        // overlay's caller reads the result from, and with no Bundle the overlay
                        // still closes without a result.
                        bundle.putParcelable("CountryCodeOverlayController.countryCodeResultTag", (Parcelable) itemView.getTag());
                    }
                    //close the overlay
                    overlay.closeOverlay();
                }
            });
        }
    }
}
