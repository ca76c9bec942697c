/*
 * Abstract binding for a selectable list item: icon, title, description and a CheckBox for the
 * selected state, all under a RelativeLayout root.
 */
package dk.velrilia.projects.dmm.binding;

public abstract class SelectableItemBinding extends android.databinding.ViewDataBinding {
    protected SelectableItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView description
        , android.widget.ImageView icon
        , android.widget.RelativeLayout rootView
        , android.widget.CheckBox selected
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = description;
        this.iconView = icon;
        this.rootView = rootView;
        // The view with id selected is exposed as selectedCheckBox; these fields use plain
        // framework widget types rather than the AppCompat types of the plain item binding.
        this.selectedCheckBox = selected;
        this.titleView = title;
    }
    public final android.widget.TextView descriptionView;
    public final android.widget.ImageView iconView;
    public final android.widget.RelativeLayout rootView;
    public final android.widget.CheckBox selectedCheckBox;
    public final android.widget.TextView titleView;
}
