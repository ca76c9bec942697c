/*
 * Draws a horizontal divider drawable across a RecyclerView's padded width above the footer row of
 * the navigation drawer list, and reserves vertical space for it. getItemOffsets pushes rows down
 * by the drawable's intrinsic height and onDraw paints the drawable, so both depend on the one
 * drawable loaded in the constructor.
 */
package dk.velrilia.projects.dmm.navigationdrawer.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FooterDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public FooterDividerDecoration(Context context, int dividerResId) {
        divider = ContextCompat.getDrawable(context, dividerResId);
    }

    /**
     * Maps the holder's view-type int back to the adapter's enum by array index, which lines up
     * because HEADER, ITEM and FOOTER carry values 0, 1 and 2, the same as their ordinals.
     */
    private boolean isFooter(View view, RecyclerView parent) {
        return NavigationDrawerAdapter.ViewType.values()[parent.getChildViewHolder(view).getItemViewType()] == NavigationDrawerAdapter.ViewType.FOOTER;
    }

    // Draws the divider above the footer row; the first child is skipped
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal bounds follow the RecyclerView's padding so the divider lines up with the row
        // content.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);

            if (isFooter(child, parent)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getTop() + params.topMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The row at adapter position 0 gets no offset; every other row gets a top gap equal to
        // the divider's intrinsic height, including rows that onDraw paints no divider over.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }

        outRect.top = divider.getIntrinsicHeight();
    }
}
