package dk.velrilia.projects.dmm.home.presentation;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ak;
import android.support.v7.widget.aq;
import android.view.View;

public class CenterScaleSnapHelper extends ak {


    protected RecyclerView recyclerView;
    protected float scaleFactor = 0.5f;
    protected aq orientationHelper;
    private boolean initialScrollPending = true;
    private RecyclerView.m scrollListener  = new RecyclerView.m() {
        @Override
        public void a(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void a(RecyclerView recyclerView, int dx, int dy) {
            applyScale(recyclerView.getLayoutManager(), orientationHelper);
        }
    };
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            initialScrollPending = true;
            applyScale(recyclerView.getLayoutManager(), orientationHelper);
        }
    };


    public static float computeDistanceRatio(float pointFrom, float pointTo, float itemSize) {
        return (Math.max(pointFrom, pointTo) - Math.min(pointFrom, pointTo)) / (pointFrom + itemSize);
    }

    @Override
    public View a(RecyclerView.h layoutManager) {

        View centerView = super.a(layoutManager);
        if (recyclerView != null && centerView != null) {
            RecyclerView.a_2 adapter = recyclerView.getAdapter();
            if (adapter instanceof CenterScaleSnapHelper.PositionListener) {
                ((PositionListener) adapter).setSelectedPosition(layoutManager.d(centerView));
            }
        }
        return centerView;
    }

    // Shrinks each child by its distance from the center, and snaps once after a layout change
    public void applyScale(RecyclerView.h layoutManager, aq orientationHelper) {
        int childCount = layoutManager.u();
        if (childCount > 0) {
            int orientationCenter = layoutManager.q() ? orientationHelper.c() + orientationHelper.f() / 2 : orientationHelper.e() / 2;
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.i(i);
                float childPosition = orientationHelper.a(child) + orientationHelper.e(child) / 2;
                float desiredScale = 1f - scaleFactor * computeDistanceRatio(orientationCenter, childPosition, child.getWidth());
                child.setScaleY(desiredScale);
                child.setScaleX(desiredScale);
            }
            if (initialScrollPending) {
                int[] snapDistance = a(layoutManager, a(layoutManager));
                if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                    recyclerView.a(snapDistance[0], snapDistance[1]);
                }
                initialScrollPending = false;
            }
        }
    }

    @Override
    public void a(RecyclerView recyclerView) throws IllegalStateException {
        super.a(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager().d()) {
                orientationHelper = aq.a(recyclerView.getLayoutManager());
            } else if (recyclerView.getLayoutManager().e()) {
                orientationHelper = aq.b(recyclerView.getLayoutManager());
            }

            recyclerView.a(scrollListener);
            recyclerView.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    public interface PositionListener {
        void setSelectedPosition(int position);


    }


}
