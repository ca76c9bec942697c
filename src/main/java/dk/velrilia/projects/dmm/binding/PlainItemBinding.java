/*
 * Abstract binding that exposes the four views of a plain list item: icon, title, description and
 * the RelativeLayout root.
 */
package dk.velrilia.projects.dmm.binding;

public abstract class PlainItemBinding extends android.databinding.ViewDataBinding {
    protected PlainItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatTextView description
        , android.support.v7.widget.AppCompatImageView icon
        , android.widget.RelativeLayout rootView
        , android.support.v7.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Constructor parameter names follow the layout ids, while the fields add a View suffix.
        this.descriptionView = description;
        this.iconView = icon;
        // The layout's root view is kept here as a public field alongside the child views.
        this.rootView = rootView;
        this.titleView = title;
    }
    public final android.support.v7.widget.AppCompatTextView descriptionView;
    public final android.support.v7.widget.AppCompatImageView iconView;
    public final android.widget.RelativeLayout rootView;
    public final android.support.v7.widget.AppCompatTextView titleView;
}
