/*
 * Draws a row of dot images, one per page of a ViewPager, and marks the dot of the current page.
 * The constructor reads the dot drawable, padding, two tint colors and the pager id from XML
 * attributes. Once attached to a window, the view looks up the pager, builds the dots from the
 * adapter's count and registers itself as the pager's page listener. Page events then move the
 * highlight, rebuilding the dots when the count has changed, and are passed on to an optional
 * outside listener. Tapping a dot moves the pager to that page.
 */
package dk.velrilia.projects.dmm.common.presentation.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dk.velrilia.projects.dmm.R;

/**
 * Defines a page control, keeping track of how many pages there are in a ViewPager, and how to
 * draw the individual dots.
 */
public class PageControl extends LinearLayout implements ViewPager.OnPageChangeListener {

  private final LinearLayout.LayoutParams dotLayoutParams =
      new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.MATCH_PARENT);

  private Drawable selectedDrawable;
  private Drawable unselectedDrawable;

  private ViewPager.OnPageChangeListener pageChangeListener;
  private OnDotClickListener pageClickListener;
  private ViewPager viewPager;
  private PagerAdapter adapter;
  private ImageView[] dots;
  private int pagerId;
  /**
   * Left and right padding of every dot in pixels, so two neighbouring images sit 2 * dotPadding
   * apart; for example, 4 px gives an 8 px gap.
   */
  private int dotPadding;

  public PageControl(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.PageControl);

    // Attribute indices follow the order of the PageControl styleable.
    pagerId = attributes.getResourceId(4, View.NO_ID);

    // By their use here, index 0 holds the dot drawable, 1 the padding, 2 and 3 the selected and
    // unselected tints, and 4 the pager id.
    int drawableId = attributes.getResourceId(0, View.NO_ID);

    viewPager = (ViewPager) getRootView().findViewById(pagerId);
    dotPadding = attributes.getDimensionPixelSize(1, 0);

    selectedDrawable = ContextCompat.getDrawable(context, drawableId);
    unselectedDrawable = ContextCompat.getDrawable(context, drawableId);

    // A negative intrinsic width means the drawable has no size of its own, so both drawables are
    // wrapped to report a square size; the fallback is the shorter screen side, for example 1080
    // on a 1080 x 1920 display.
    if (selectedDrawable.getIntrinsicWidth() < 0) {
      DisplayMetrics dm = new DisplayMetrics();
      WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
      wm.getDefaultDisplay().getMetrics(dm);
      int size = Math.min(dm.widthPixels, dm.heightPixels);
      selectedDrawable = new MinSizeDrawable(selectedDrawable, size);
      unselectedDrawable = new MinSizeDrawable(unselectedDrawable, size);
    }

    // SRC_IN keeps the drawable's shape and alpha and paints it in the tint's default color;
    // without the attribute the drawable keeps its own colors.
    if (attributes.hasValue(2)) {
      ColorStateList csl = attributes.getColorStateList(2);
      final int color = csl.getDefaultColor();
      selectedDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    if (attributes.hasValue(3)) {
      ColorStateList csl = attributes.getColorStateList(3);
      final int color = csl.getDefaultColor();
      unselectedDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    attributes.recycle();
  }

  private class MinSizeDrawable extends InsetDrawable {

    private int minSize;

    public MinSizeDrawable(Drawable drawable, int fallbackSize) {
      super(drawable, 0);
      // The larger side is used, or the fallback when both sides are 0 or negative; for example,
      // -1 and -1 give the fallback, -1 and 20 give 20, and 24 and 16 give 24.
      int size = Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      minSize = size > 0 ? size : fallbackSize;
    }

    @Override
    public int getIntrinsicHeight() {
      return minSize;
    }

    @Override
    public int getIntrinsicWidth() {
      return minSize;
    }
  }

  private void createDots(int count) {
    removeAllViews();
    dots = new ImageView[count];

    for (int i = 0; i < count; i++) {
      ImageView dotView = new ImageView(getContext());

      dotView.setAdjustViewBounds(true);
      final int index = i;
      // Calls the outside listener first, then smooth-scrolls the pager; when the page actually
      // changes, the pager's onPageSelected callback moves the highlight, so the click does not
      // set it here.
      dotView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (pageClickListener != null) {
            pageClickListener.onDotClick(index);
          }
          viewPager.setCurrentItem(index, true);
        }
      });
      dotView.setContentDescription(String.valueOf(index + 1));
      dotView.setPadding(dotPadding, 0, dotPadding, 0);

      addView(dotView, dotLayoutParams);
      dots[i] = dotView;
    }
  }

  /**
   * Gives the dot at index the selected drawable and every other dot the unselected one; an index
   * outside the array leaves all dots unselected.
   */
  private void highlightDot(int index) {
    for (int i = 0; i < dots.length; i++) {
      ImageView dot = i == index ? dots[i] : dots[i];
      dot.setImageDrawable(i == index ? selectedDrawable : unselectedDrawable);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (pageChangeListener != null) {
      pageChangeListener.onPageScrollStateChanged(state);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (pageChangeListener != null) {
      pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  /**
   * Rebuilds the dots first when the adapter's count no longer matches them, for example after
   * pages were added, so the highlighted index exists. This needs dots and adapter, which
   * onAttachedToWindow sets once it finds the pager.
   */
  @Override
  public void onPageSelected(int position) {
    if (dots.length != adapter.getCount()) {
      createDots(adapter.getCount());
    }
    highlightDot(position);

    if (pageChangeListener != null) {
      pageChangeListener.onPageSelected(position);
    }
  }

  /**
   * The pager is searched from the root view, so it can sit anywhere in the hierarchy. The setup
   * only runs while viewPager is still null, so a later re-attachment does not add this listener a
   * second time.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (viewPager == null) {
      viewPager = (ViewPager) getRootView().findViewById(pagerId);
      if (viewPager != null) {
        int currentItem;
        // In the layout editor's preview there is no adapter and no listener: three sample dots
        // are shown with the middle one selected.
        if (isInEditMode()) {
          createDots(3);
          currentItem = 1;
        } else {
          this.adapter = viewPager.getAdapter();
          viewPager.addOnPageChangeListener(this);
          createDots(adapter.getCount());
          currentItem = viewPager.getCurrentItem();
        }
        highlightDot(currentItem);
      }
    }
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
    pageChangeListener = onPageChangeListener;
  }

  public void setOnPageControlClickListener(OnDotClickListener onPageClickListener) {
    pageClickListener = onPageClickListener;
  }

  public interface OnDotClickListener {
    public void onDotClick(int index);
  }
}
