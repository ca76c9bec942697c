/*
 * Toolbar that applies one tint colour, read from the android:tint attribute, to its navigation
 * icon and to the icons of its action menu. Integer.MIN_VALUE marks "no tint", and then icons are
 * left untouched. The navigation icon is tinted each time it is set. Menu icons are re-tinted on
 * every layout of any ActionMenuView the toolbar adds as a child.
 */
package com.velrilia.common.ui.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.velrilia.common.ui.R;

public class TintableToolbar extends Toolbar {

    private int tintColor;

    public TintableToolbar(Context context) {
        this(context, null);
    }

    public TintableToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public TintableToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context, attrs);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        // Runs after the superclass constructor, so the navigation icon from the style already
        // exists. Setting that icon again through the overriding setter tints it now that
        // tintColor is known.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TintableToolbar);

        tintColor = ta.getColor(
                R.styleable.TintableToolbar_android_tint,
                Integer.MIN_VALUE);

        // ensure nav icon is tinted correctly
        setNavigationIcon(getNavigationIcon());

        ta.recycle();
    }

    private void tintActionMenuIcons(final ActionMenuView actionMenuView) {
        // A listener is attached once per added ActionMenuView and walks all menu items on every
        // layout change. Items whose icons appear after the view was added are therefore tinted on
        // a later layout pass.
        actionMenuView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                Menu menu = actionMenuView.getMenu();
                int size = menu.size();
                for (int i = 0; i < size; i++) {
                    MenuItem item = menu.getItem(i);

                    Drawable icon = item.getIcon();
                    if (icon != null) {
                        DrawableCompat.setTint(DrawableCompat.wrap(icon), tintColor);
                    }
                }
            }
        });
    }

    /**
     * Any colour equal to Integer.MIN_VALUE is indistinguishable from an absent attribute and
     * counts as untinted.
     */
    private boolean hasTint() {
        return tintColor != Integer.MIN_VALUE;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // The tint is checked when the child is added, so an untinted toolbar never attaches the
        // layout listener.
        if (child instanceof ActionMenuView && hasTint()) {
            ActionMenuView actionMenuView = (ActionMenuView) child;
            tintActionMenuIcons(actionMenuView);
        }
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        if (icon != null && hasTint()) {
            // The icon is wrapped before tinting so the tint also applies through DrawableCompat
            // on older platforms. The wrapped drawable is the one handed to the superclass.
            icon = DrawableCompat.wrap(icon);
            DrawableCompat.setTint(icon, tintColor);
        }
        super.setNavigationIcon(icon);
    }

}
