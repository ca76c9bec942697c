/*
 * Fills MainActivity's seven view fields with Butter Knife's finder, looking each one up by id in
 * the source, and nulls them again on unbind.
 */
package dk.velrilia.projects.dmm;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements butterknife.internal.ViewBinder<T> {
	@Override
	public Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
		// All lookups happen in the unbinder's constructor, so the target's fields are set by the
		// time bind returns.
		return new ViewUnbinder<>( target, finder, source);
	}

	protected static class ViewUnbinder<T extends MainActivity> implements Unbinder {
		protected T target;

		protected ViewUnbinder( T target, butterknife.internal.Finder finder, Object source) {
			this.target = target;

			// findRequiredViewAsType fails when the id is missing or the view has another type.
			// The quoted field name is used in that failure message.
			target.appBarLayout = finder.findRequiredViewAsType( source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
			target.toolbar = finder.findRequiredViewAsType( source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
			target.mainContent = finder.findRequiredViewAsType( source, R.id.controller_container, "field 'mainContent'", ViewGroup.class);
			target.overlayRoot = finder.findRequiredViewAsType( source, R.id.overlay_root, "field 'overlayRoot'", ViewGroup.class);
			target.drawerLayout = finder.findRequiredViewAsType( source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
			target.startZoneRoot = finder.findRequiredViewAsType( source, R.id.start_zone_root, "field 'startZoneRoot'", ViewGroup.class);
			target.navigationDrawerRoot = finder.findRequiredViewAsType( source, R.id.navigation_drawer_root, "field 'navigationDrawerRoot'", FrameLayout.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// target is nulled at the end of the first unbind, so a second call reaches this check
			// and throws IllegalStateException.
			if ( target == null) throw new IllegalStateException( "Bindings already cleared.");

			target.appBarLayout = null;
			target.toolbar = null;
			target.mainContent = null;
			target.overlayRoot = null;
			target.drawerLayout = null;
			target.startZoneRoot = null;
			target.navigationDrawerRoot = null;

			// Dropping the reference marks the bindings as cleared and releases the activity.
			this.target = null;
		}
	}
}
