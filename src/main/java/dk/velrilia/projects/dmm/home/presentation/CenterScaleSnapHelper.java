/*
 * Shrinks the children of a RecyclerView according to how far each child's center lies from the
 * list's center, and rescales on every scroll and every layout change of the view. After a layout
 * change, the next rescale also smooth-scrolls once so that the nearest child snaps into the
 * center. Each time a snap view is found, its adapter position goes to the adapter if the adapter
 * implements the nested listener interface. attachToRecyclerView sets the view and orientation
 * helper that both listeners read, so it must run before any scroll or layout event is handled.
 */
package dk.velrilia.projects.dmm.home.presentation;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

public class CenterScaleSnapHelper extends LinearSnapHelper {


    protected RecyclerView recyclerView;
    /**
     * Largest share of size a child can lose per unit of distance ratio: with a ratio of 0.25 the
     * scale is 1 - 0.5 * 0.25 = 0.875.
     */
    protected float scaleFactor = 0.5f;
    protected OrientationHelper orientationHelper;
    /**
     * Starts true so the first rescale snaps. The layout listener sets it true again, and
     * applyScale clears it after one snap.
     */
    private boolean initialScrollPending = true;
    private RecyclerView.OnScrollListener scrollListener  = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Every scroll step rescales all visible children, so the scale follows the finger and
            // the fling.
            applyScale(recyclerView.getLayoutManager(), orientationHelper);
        }
    };
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Re-arms the one-time snap, because a new layout can leave no child centered.
            initialScrollPending = true;
            applyScale(recyclerView.getLayoutManager(), orientationHelper);
        }
    };


    /**
     * The absolute distance between the two points divided by (pointFrom + itemSize). For example,
     * from 500 and to 700 with itemSize 300 give 200 / 800 = 0.25. The result is 0 when the points
     * meet.
     */
    public static float computeDistanceRatio(float pointFrom, float pointTo, float itemSize) {
        return (Math.max(pointFrom, pointTo) - Math.min(pointFrom, pointTo)) / (pointFrom + itemSize);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {

        // LinearSnapHelper picks the child whose center is closest to the list's center, or null
        // if there is none.
        View centerView = super.findSnapView(layoutManager);
        if (recyclerView != null && centerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // This runs on every snap lookup, including the one made from applyScale, so the
            // adapter's selection follows the centered child.
            if (adapter instanceof CenterScaleSnapHelper.PositionListener) {
                ((PositionListener) adapter).setSelectedPosition(layoutManager.getPosition(centerView));
            }
        }
        return centerView;
    }

    // Shrinks each child by its distance from the center, and snaps once after a layout change
    public void applyScale(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper) {
        int childCount = layoutManager.getChildCount();
        if (childCount > 0) {
            // With clipToPadding, the center is the start padding plus half the padded space (40 +
            // 1000 / 2 = 540). Otherwise it is half the end coordinate.
            int orientationCenter = layoutManager.getClipToPadding() ? orientationHelper.getStartAfterPadding() + orientationHelper.getTotalSpace() / 2 : orientationHelper.getEnd() / 2;
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                // The child's center along the scroll axis, including item decorations.
                float childPosition = orientationHelper.getDecoratedStart(child) + orientationHelper.getDecoratedMeasurement(child) / 2;
                // The child's width is the item size for both orientations.
                float desiredScale = 1f - scaleFactor * computeDistanceRatio(orientationCenter, childPosition, child.getWidth());
                child.setScaleY(desiredScale);
                child.setScaleX(desiredScale);
            }
            if (initialScrollPending) {
                // Calling findSnapView here also updates the adapter's selected position. The
                // result is an {x, y} pixel offset.
                int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, findSnapView(layoutManager));
                if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                    recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
                }
                // Cleared even when no scroll was needed, so each layout change causes at most one
                // snap.
                initialScrollPending = false;
            }
        }
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // The superclass hooks up fling snapping first. LinearSnapHelper throws
        // IllegalStateException if the view already has a fling listener.
        super.attachToRecyclerView(recyclerView);
        // Detaches from the previous view so it stops driving rescales on this helper.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // Horizontal scrolling wins when both directions are possible. The view must already
            // have a layout manager.
            if (recyclerView.getLayoutManager().canScrollHorizontally()) {
                orientationHelper = OrientationHelper.createHorizontalHelper(recyclerView.getLayoutManager());
            } else if (recyclerView.getLayoutManager().canScrollVertically()) {
                orientationHelper = OrientationHelper.createVerticalHelper(recyclerView.getLayoutManager());
            }

            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Receives the adapter position of the child chosen as the snap target.
     */
    public interface PositionListener {
        void setSelectedPosition(int position);


    }


}
