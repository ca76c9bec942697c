/*
 * Binds popular products into a RecyclerView carousel with one card per product, styling each card
 * by product type. Zone cards get a background tinted by zone count and show the count. Period and
 * city-pass cards show hours of validity, and bicycle and supplement cards show icons. The adapter
 * keeps a selected position, which CenterScaleSnapHelper updates when a card is centered. Tapping
 * an unselected card scrolls to it, while tapping the selected card sends its product id to the
 * click consumer. No cards appear until setProducts supplies a list.
 */
package dk.velrilia.projects.dmm.home.presentation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.ValueConsumer;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.home.model.PopularProduct;
import dk.velrilia.projects.dmm.purchase.products.model.PassengerType;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.purchase.products.model.ProductType;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> implements CenterScaleSnapHelper.PositionListener {

    private final Context context;
    private final RecyclerView recyclerView;
    /**
     * Null until setProducts runs. getItemCount treats null as an empty list.
     */
    private List<PopularProduct> products;
    private ValueConsumer<Long> productClickListener;
    /**
     * Starts at 1, so before any snap the second card counts as selected, and a tap on the first
     * card scrolls instead of opening it.
     */
    private int selectedPosition = 1;


    public ProductAdapter(Context context, RecyclerView recyclerView, ValueConsumer<Long> productClickListener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.productClickListener = productClickListener;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createProductViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(ProductAdapter.ProductViewHolder productViewHolder, int i) {
        bindProduct(productViewHolder, i);
    }

    public void bindProduct(ProductViewHolder dependencyViewHolder, int dependencyForPosition) {
        // Wraps and mutates the card's background drawable so that tinting it does not spread to
        // other cards sharing the same drawable state.
        final Drawable whiteDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(dependencyViewHolder.backgroundView.getDrawable()).mutate();
        Product2 product = products.get(dependencyForPosition).getDotProduct();
        // Default tint. The zone and supplement branches override it.
        android.support.v4.graphics.drawable.DrawableCompat.setTint(whiteDrawable, android.support.v4.content.ContextCompat.getColor(context, R.color.zone_other));
        // Holders are recycled, so text and visibility that only some types set are reset first.
        // Terms text is refilled only for zone products.
        dependencyViewHolder.termsText.setText("");
        // Made visible again because the bicycle branch hides it.
        dependencyViewHolder.descriptionText.setVisibility(View.VISIBLE);
        if (product.getProductType() == ProductType.ZONE) {
            dependencyViewHolder.zoneText.setVisibility(View.VISIBLE);
            dependencyViewHolder.iconView.setVisibility(View.GONE);
            // Zone products must carry a ZONE_COUNT attribute. A null value makes the String
            // switch throw a NullPointerException.
            String zoneCount = product.getAttributes().get("ZONE_COUNT");
            switch (zoneCount) {
                case "1":
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(whiteDrawable, android.support.v4.content.ContextCompat.getColor(context, R.color.zone_extension));
                    break;
                case "2":
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(whiteDrawable, android.support.v4.content.ContextCompat.getColor(context, R.color.zone_two));
                    break;
                case "3":
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(whiteDrawable, android.support.v4.content.ContextCompat.getColor(context, R.color.zone_three));
                    break;
                case "4":
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(whiteDrawable, android.support.v4.content.ContextCompat.getColor(context, R.color.zone_four));
                    break;
                case "5":
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(whiteDrawable, android.support.v4.content.ContextCompat.getColor(context, R.color.zone_five));
                    break;
                case "6":
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(whiteDrawable, android.support.v4.content.ContextCompat.getColor(context, R.color.zone_six));
                    break;
                case "7":
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(whiteDrawable, android.support.v4.content.ContextCompat.getColor(context, R.color.zone_seven));

                    break;
                case "8":
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(whiteDrawable, android.support.v4.content.ContextCompat.getColor(context, R.color.zone_eight));
                    break;
                // Counts outside "1" to "8" keep the default zone_other tint.
                default:
                    break;
            }
            dependencyViewHolder.backgroundView.setBackground(whiteDrawable);
            String textValue ;
            String siName ;
            // A count of "1" shows the one-zone prefix followed by "1". Any other count shows the
            // bare number, for example "3", with the plural description.
            if (zoneCount.equals("1")) {
                textValue = context.getString(R.string.home_product_zone_icon_text_one_prefix) + zoneCount;
                siName = context.getString(R.string.home_product_zone_icon_text_one);

            } else {
                textValue = zoneCount;
                siName = context.getString(R.string.home_product_zone_icon_text_other);
            }
            // Terms text is formatted from the whole product by DisplayFormatter.
            dependencyViewHolder.termsText.setText(DisplayFormatter.productTerms(product, context.getResources()));
            dependencyViewHolder.zoneText.setText(textValue);
            dependencyViewHolder.descriptionText.setText(siName);

        } else if (product.getProductType() == ProductType.PERIOD) {
            dependencyViewHolder.zoneText.setVisibility(View.VISIBLE);
            dependencyViewHolder.iconView.setVisibility(View.GONE);
            // The validity duration is in seconds, converted to whole hours. TimeUnit truncates,
            // so 86400 gives 24 and 5400 gives 1.
            dependencyViewHolder.zoneText.setText(String.valueOf(TimeUnit.SECONDS.toHours(Long.valueOf(product.getValidityDuration()))));
            // Exactly 24 hours gets the large-city description. Every other duration gets the
            // period description.
            if (TimeUnit.SECONDS.toHours(Long.valueOf(product.getValidityDuration())) == 24) {
                dependencyViewHolder.descriptionText.setText(context.getString(R.string.home_product_city_large_text));
            } else {
                dependencyViewHolder.descriptionText.setText(context.getString(R.string.home_product_period_text));
            }
        } else if (product.getProductType() == ProductType.CITY_PASS) {
            dependencyViewHolder.zoneText.setVisibility(View.GONE);
            dependencyViewHolder.iconView.setVisibility(View.VISIBLE);
            // The description reads the city-pass text, a space, and the whole hours of validity.
            dependencyViewHolder.descriptionText.setText(context.getString(R.string.home_product_city_pass_text) + " " + String.valueOf(TimeUnit.SECONDS.toHours(Long.valueOf(product.getValidityDuration()))));
            dependencyViewHolder.iconView.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_product_popular_city_pass));

            // Moves the icon to 30% across the card. The bias is written into the recycled layout
            // and stays until a later binding sets it again.
            android.support.constraint.ConstraintSet set = new android.support.constraint.ConstraintSet();
            set.clone(dependencyViewHolder.itemLayout);
            set.setHorizontalBias(dependencyViewHolder.iconView.getId(), 0.3f);
            set.applyTo(dependencyViewHolder.itemLayout);

        } else if (product.getProductType() == ProductType.BICYCLE) {
            dependencyViewHolder.zoneText.setVisibility(View.GONE);
            dependencyViewHolder.descriptionText.setVisibility(View.GONE);
            dependencyViewHolder.iconView.setVisibility(View.VISIBLE);
            dependencyViewHolder.iconView.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_product_popular_bike));
            // This text is replaced below when the passenger type is adult or child.
            dependencyViewHolder.passengerTypeText.setText(context.getString(R.string.home_product_bike_text));

            android.support.constraint.ConstraintSet set = new android.support.constraint.ConstraintSet();
            set.clone(dependencyViewHolder.itemLayout);
            set.setHorizontalBias(dependencyViewHolder.iconView.getId(), 0.5f);
            set.applyTo(dependencyViewHolder.itemLayout);


        } else if (product.getProductType() == ProductType.DSB_SUPPLEMENT) {
            android.support.v4.graphics.drawable.DrawableCompat.setTint(whiteDrawable, android.support.v4.content.ContextCompat.getColor(context, R.color.dsb_red));
            dependencyViewHolder.zoneText.setVisibility(View.GONE);
            dependencyViewHolder.descriptionText.setText(context.getString(R.string.home_product_dsb_1_text_description));
            dependencyViewHolder.iconView.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_product_popular_dsb));
            dependencyViewHolder.passengerTypeText.setText(context.getString(R.string.home_product_dsb_1_text));
        } else {
            // Other product types are only logged at warn level. Apart from the resets at the top,
            // their cards keep whatever a previous binding left.
            timber.log.Timber.w("Unsupported productType=%s supplied.", product.getProductType());
        }

        // Compares by value, not by enum identity. Passenger types other than adult and child keep
        // any text set above.
        if (product.getPassengerType().getValue().equals(PassengerType.ADULT.getValue())) {
            dependencyViewHolder.passengerTypeText.setText(R.string.product_list_pager_adult);
        } else if (product.getPassengerType().getValue().equals(PassengerType.CHILD.getValue())) {
            dependencyViewHolder.passengerTypeText.setText(R.string.product_list_pager_child);
        }
    }


    /**
     * Stores the given list itself and rebinds every card, since no item-level change information
     * is available.
     */
    public void setProducts(List<PopularProduct> products) {
        this.products = products;
        notifyDataSetChanged();

    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent gives correct layout params. Passing false leaves attaching
        // the view to RecyclerView.
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.popular_product_item, parent, false);
        return new ProductViewHolder(view);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    /**
     * Non-static inner class, so the click handler can reach the adapter's list, selection, view
     * and consumer.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ImageView backgroundView;
        public final TextView zoneText, descriptionText, passengerTypeText, termsText;
        public final ImageView iconView;
        /**
         * Cloned into a ConstraintSet when binding city-pass and bicycle cards.
         */
        public ConstraintLayout itemLayout;

        public ProductViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.product_item_layout);
            backgroundView = view.findViewById(R.id.product_background);
            zoneText = view.findViewById(R.id.text_1);
            descriptionText = view.findViewById(R.id.text_2);
            iconView = view.findViewById(R.id.image_1);
            passengerTypeText = view.findViewById(R.id.passenger_type);
            termsText = view.findViewById(R.id.terms);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps during a pending layout or removal have no adapter position and are
                    // ignored.
                    if (ProductViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // A tap on an unselected item scrolls to it; a tap on the selected item opens the product
                    if (getSelectedPosition() != ProductViewHolder.this.getAdapterPosition()) {
                        recyclerView.smoothScrollToPosition(ProductViewHolder.this.getAdapterPosition());
                        // Selection moves at once, so a second tap on this card opens it even
                        // before the snap helper reports the centered child.
                        setSelectedPosition(ProductViewHolder.this.getAdapterPosition());
                    } else {
                        timber.log.Timber.d("dataSet.get(getAdapterPosition())=%s", products.get(ProductViewHolder.this.getAdapterPosition()));
                        // Sends the tapped product's id, not its position, to the consumer.
                        productClickListener.accept(products.get(ProductViewHolder.this.getAdapterPosition()).getDotProduct().getId());
                    }
                }
            });
        }
    }
}
