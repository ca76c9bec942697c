package dk.velrilia.projects.dmm.settings.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider/separator between list items in a RecyclerView.
 * This class allows configurable positions for the divider (above, below, between items)
 * as well as for specific view types.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared instance returned by getItemOffsetsRect. Callers only read its fields; writing to it
     * would change the result for every undecorated child.
     */
    public static final Rect EMPTY_RECT = new Rect(0, 0, 0, 0);
    private final Drawable divider;
    private final DividerPlacement placement;
    private final int[] positions;

    /**
     * @param divider   Divider to draw in the recycler view
     * @param placement Defines divider placement (above, below, between)
     * @param positions ViewType positions for the divider
     */
    private DividerItemDecoration(Drawable divider, DividerPlacement placement, int[] positions) {
        this.divider = divider;
        this.placement = placement;
        this.positions = positions;
    }

    /**
     * @param divider     Drawable to draw as divider
     * @param above       True for above child, False for below
     * @param child       View to decorate
     * @param recyclerView RecyclerView positioning the divider
     * @return Rect of the divider with horizontal translation applied
     */
    private Rect getDividerBounds(Drawable divider, boolean above, View child,
                                  RecyclerView recyclerView) {
        // RecyclerView children carry RecyclerView.LayoutParams, so the cast holds for views
        // passed in by the decoration callbacks.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        RecyclerView.LayoutManager llm = recyclerView.getLayoutManager();

        // Horizontal translation is added so the divider follows a child that is being moved
        // sideways, for example during a swipe animation.
        final int right = llm.getDecoratedRight(child) + (int) child.getTranslationX();
        final int left = llm.getDecoratedLeft(child) + (int) child.getTranslationX();
        final int top;
        if (above) {
            // Worked numbers: decorated top 100 with top margin 8 gives top 92. Below the child,
            // decorated bottom 200 with bottom margin 4 and intrinsic height 2 gives the range 204
            // to 206.
            top = llm.getDecoratedTop(child) - params.topMargin;
        } else {
            top = llm.getDecoratedBottom(child) + params.bottomMargin;
        }
        final int bottom = top + divider.getIntrinsicHeight();
        llm.getDecoratedTop(child);
        child.getTranslationY();
        llm.getDecoratedBottom(child);
        child.getTranslationY();
        return new Rect(left, top, right, bottom);
    }

    /**
     * Calculates and returns the item insets.
     *
     * @param recyclerView RecyclerView containing the item
     * @param child        View to calculate the insets for
     * @return Rect of item insets
     */
    private Rect getItemOffsetsRect(RecyclerView recyclerView, View child) {

        // This is the index among attached children, not the adapter position. For the first
        // attached child getChildAt(-1) returns null, so that child never counts a decorated
        // predecessor.
        final int childPosition = recyclerView.indexOfChild(child);
        final View previousChild = recyclerView.getChildAt(childPosition - 1);
        final boolean previousChildDecorated = previousChild != null &&
                isDividerApplicable(previousChild, recyclerView);
        final boolean currentChildDecorated = isDividerApplicable(child, recyclerView);

        // Only children whose view type is listed get an inset. Example for BETWEEN_CHILDREN with
        // types A, A, B where only A is listed: the second A gets a top inset, and the first A and
        // B get none.
        if (currentChildDecorated) {
            switch (placement) {
                case ABOVE_EACH_CHILD:
                    return new Rect(0, divider.getIntrinsicHeight(), 0, 0);
                case BELOW_EACH_CHILD:
                    return new Rect(0, 0, 0, divider.getIntrinsicHeight());
                case BETWEEN_CHILDREN:
                    if (previousChildDecorated) {
                        return new Rect(0, divider.getIntrinsicHeight(), 0, 0);
                    }
                    return EMPTY_RECT;
                // The first child of a decorated run reserves space above and below it, and later
                // children only below. Each boundary therefore gets one divider height.
                case BETWEEN_CHILDREN_AND_AT_ENDS:
                    if (!previousChildDecorated) {
                        return new Rect(0, divider.getIntrinsicHeight(), 0,
                                divider.getIntrinsicHeight());
                    }
                    return new Rect(0, 0, 0, divider.getIntrinsicHeight());
            }
        }
        return EMPTY_RECT;
    }

    /**
     * Checks whether the divider should be drawn for the ViewHolder's type
     *
     * @param view         View to check
     * @param recyclerView RecyclerView containing the item
     * @return Boolean value indicating whether the divider should be drawn
     */
    private boolean isDividerApplicable(View view, RecyclerView recyclerView) {
        // Matches on view type, not adapter position. The builder's default list is the single
        // type 1.
        final int viewType = recyclerView.getChildViewHolder(view).getItemViewType();
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] == viewType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        final int childCount = recyclerView.getChildCount();
        // Carries whether the immediately preceding attached child was decorated. It starts false,
        // so the first child never has a decorated predecessor.
        boolean previousChildDecorated = false;
        for (int i = 0; i < childCount; i++) {
            final View childView = recyclerView.getChildAt(i);

            final boolean currentChildDecorated = isDividerApplicable(childView, recyclerView);
            if (currentChildDecorated) {
                switch (placement) {
                    case ABOVE_EACH_CHILD:
                        divider.setBounds(getDividerBounds(divider, true, childView, recyclerView));
                        divider.draw(canvas);
                        break;
                    case BELOW_EACH_CHILD:
                        divider.setBounds(getDividerBounds(divider, false, childView, recyclerView));
                        divider.draw(canvas);
                        break;
                    case BETWEEN_CHILDREN:
                        if (previousChildDecorated) {
                            divider.setBounds(getDividerBounds(divider, true, childView, recyclerView));
                            divider.draw(canvas);
                        }
                        break;
                    case BETWEEN_CHILDREN_AND_AT_ENDS:
                        divider.setBounds(getDividerBounds(divider, false, childView, recyclerView));
                        divider.draw(canvas);
                        // The bottom divider is always drawn. The top one is added only for the
                        // first child of a run, and never for the child at index 0.
                        if (!previousChildDecorated && i > 0) {
                            divider.setBounds(getDividerBounds(divider, true, childView, recyclerView));
                            divider.draw(canvas);
                        }
                        break;
                }
            }
            previousChildDecorated = currentChildDecorated;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // All four fields are overwritten below, so whatever super writes into outRect does not
        // survive.
        super.getItemOffsets(outRect, view, parent, state);
        final Rect rect = getItemOffsetsRect(parent, view);
        outRect.top = rect.top;
        outRect.left = rect.left;
        outRect.right = rect.right;
        outRect.bottom = rect.bottom;
    }

    public static enum DividerPlacement {
        /**
         * Drawn above each child
         */
        ABOVE_EACH_CHILD,
        /**
         * Drawn below each child
         */
        BELOW_EACH_CHILD,
        /**
         * Drawn between children
         */
        BETWEEN_CHILDREN,
        /**
         * Drawn between children and at the ends
         */
        BETWEEN_CHILDREN_AND_AT_ENDS

    }

    /**
     * Defaults are ABOVE_EACH_CHILD placement and view type 1. The drawable has no default and
     * must be set.
     */
    public static class Builder {
        private Drawable drawable;
        private DividerPlacement placement = DividerPlacement.ABOVE_EACH_CHILD;
        private int[] positions;

        public Builder() {
        }

        public Builder withDrawable(Context context, int resId) {
            this.drawable = android.support.v4.content.ContextCompat.getDrawable(context, resId);
            return this;
        }

        public Builder withPlacement(DividerPlacement dividerPlacement) {
            this.placement = dividerPlacement;
            return this;
        }

        /**
         * @param positions Positions for the  divider. Set these to the ViewType
         *                  to draw the divider at.
         */
        public Builder withPositions(int... positions) {
            // Stores the caller's array without copying it, so later changes to that array change
            // which types are decorated.
            this.positions = positions;
            return this;
        }

        public DividerItemDecoration build() {
            // Fails at build time instead of throwing later during layout or drawing.
            if (drawable == null) {
                throw new IllegalArgumentException("Divider drawable must be non-null");
            }
            if (positions == null) {
                positions = new int[]{1};
            }
            return new DividerItemDecoration(drawable, placement, positions);
        }
    }
}
