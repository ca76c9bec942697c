/*
 * Feeds an expandable recycler list in which each ProductListCategory is a parent row and each
 * Product2 is a child row. The library's create and bind callbacks are forwarded to the public
 * create and bind methods here, which inflate a row layout and hand the item to the matching
 * holder. Category holders animate their arrow and report expand and collapse taps to the shared
 * Tracker. Product holders show a title and a price, and on a tap they ask the shared
 * ProductsController to start a purchase for that product's id.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager2.ProductListCategory;

import java.util.List;

public class ProductsAdapter extends com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter {

    /**
     * Receives startPurchase calls from product rows; the holders are inner classes so they can
     * reach this field and analytics directly.
     */
    private final ProductsController controller;
    private Tracker analytics;

    ProductsAdapter(ProductsController controller, List<ProductListCategory> groups, Tracker analytics) {
        super(groups);
        this.controller = controller;
        this.analytics = analytics;
    }

    @Override
    public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ChildViewHolder childViewHolder, int groupPosition, int childPosition, Object product) {
        // The casts rely on the holder having come from onCreateChildViewHolder and on every child
        // being a Product2 from ProductListCategory.getChildList(); any other type throws
        // ClassCastException.
        bindProduct((ProductViewHolder) childViewHolder, groupPosition, childPosition, (Product2) product);
    }

    @Override
    public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ParentViewHolder groupViewHolder, int groupPosition, com.bignerdranch.expandablerecyclerview.model.Parent category) {
        // The casts rely on the holder having come from onCreateParentViewHolder and on the
        // parents being ProductListCategory items.
        bindCategory((CategoryViewHolder) groupViewHolder, groupPosition, (ProductListCategory) category);
    }

    /**
     * groupIndex is not used; what is drawn depends only on the category.
     */
    public void bindCategory(CategoryViewHolder holder, int groupIndex, ProductListCategory category) {
        holder.bind(category);
    }

    /**
     * The indices are not used; what is drawn depends only on the product.
     */
    public void bindProduct(ProductViewHolder holder, int groupIndex, int productIndex, Product2 product) {
        holder.bind(product);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ParentViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.row_product_list_category, parent, false);
        return new CategoryViewHolder(view);
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_product_list_product, parent, false);
        return new ProductViewHolder(view);
    }

    public class CategoryViewHolder extends com.bignerdranch.expandablerecyclerview.ParentViewHolder {

        private final TextView titleView;
        private final ImageView arrowView;
        /**
         * Kept from the last bind so onExpansionToggled knows which analytics event to send; it is
         * null until bind has run.
         */
        private ProductListCategory category;
        /**
         * The current arrow rotation, if any, held so the next toggle can cancel it before
         * starting its own.
         */
        private ObjectAnimator arrowAnimator;

        CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view);
            arrowView = (ImageView) itemView.findViewById(R.id.arrow_expand_image_view);
        }

        public void bind(ProductListCategory category) {
            this.category = category;
            titleView.setText(category.getTitleResId());
        }

        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);

            float fromDegrees;
            float toDegrees;

            // The arrow rests at 0 degrees when the row is expanded and at 180 when it is
            // collapsed. The content description names the action a tap would perform next.
            if (expanded) {
                fromDegrees = 180f;
                toDegrees = 0f;

                arrowView.setContentDescription(itemView.getContext().getString(R.string.product_list_arrow_close_category_content_description));
            } else {
                fromDegrees = 0f;
                toDegrees = 180f;

                arrowView.setContentDescription(itemView.getContext().getString(R.string.product_list_arrow_expand_category_content_description));
            }

            // Cancelling first keeps an unfinished rotation from fighting the new one. The new
            // rotation always starts from its fixed angle, so a quick double toggle jumps to that
            // angle instead of turning back from mid-way.
            if (arrowAnimator != null)
                arrowAnimator.cancel();

            // Animates the view's rotation property by name over 200 ms.
            arrowAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", fromDegrees, toDegrees);
            arrowAnimator.setDuration(200);
            arrowAnimator.start();
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            // Event names are chosen per category: a true flag sends the collapse event and a
            // false flag sends the expand event. Reading the category assumes bind has already
            // run.
            if (expanded) {
                switch(category.getCategory()) {
                    case ZONES_TICKETS:
                        analytics.track("event_zone_tickets_collapse");
                        break;
                    case CREDIT_TICKETS:
                        analytics.track("event_multiride_ticket_collapse");
                        break;
                    case OTHER_TICKETS:
                        analytics.track("event_other_tickets_collapse");
                        break;
                    // Categories other than the three listed send no event.
                    default:
                        break;
                }
            }
            else {
                switch(category.getCategory()) {
                    case ZONES_TICKETS:
                        analytics.track("event_zone_tickets_expand");
                        break;
                    case CREDIT_TICKETS:
                        analytics.track("event_multiride_ticket_expand");
                        break;
                    case OTHER_TICKETS:
                        analytics.track("event_other_tickets_expand");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    class ProductViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder implements View.OnClickListener {

        private TextView titleView;
        private TextView priceView;

        ProductViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view);
            priceView = (TextView) itemView.findViewById(R.id.text_view_price);

            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        public void bind(Product2 product) {
            titleView.setText(product.getTitle());

            final String price = String.valueOf(DisplayFormatter.CurrencyFormatter.formatPrice(product.getPrice().amount(), product.getPrice().currency()));

            final String creditPrice;
            // A product with a CREDIT_PRICE attribute shows text built from the formatted price
            // together with that attribute's value; any other product shows the formatted price
            // alone.
            if (product.getAttributes().containsKey("CREDIT_PRICE")) {
                creditPrice = DisplayFormatter.formatCreditPrice(price, product.getAttributes().get("CREDIT_PRICE"), itemView.getContext());
            } else {
                creditPrice = price;
            }

            priceView.setText(creditPrice);
        }

        @Override
        public void onClick(View v) {
            // getChild() is the Product2 bound to this row, so the purchase uses the id of the
            // product that was tapped.
            controller.startPurchase(((Product2) getChild()).getId());
        }
    }
}
