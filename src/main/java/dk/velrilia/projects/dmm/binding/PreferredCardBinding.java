/*
 * Abstract binding for a card layout with an icon, a title, a description, a preferred marker
 * image and a progress bar, all exposed as public final fields along with the RelativeLayout root.
 */
package dk.velrilia.projects.dmm.binding;

public abstract class PreferredCardBinding extends android.databinding.ViewDataBinding {
    protected PreferredCardBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ProgressBar cardChangeInProgress
        , android.support.v7.widget.AppCompatTextView description
        , android.support.v7.widget.AppCompatImageView icon
        , android.widget.ImageView preferred
        , android.widget.RelativeLayout rootView
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view with id card_change_in_progress is exposed under the shorter name progressBar.
        this.progressBar = cardChangeInProgress;
        this.descriptionView = description;
        this.iconView = icon;
        // preferredView is a plain ImageView, while the icon is an AppCompatImageView.
        this.preferredView = preferred;
        this.rootView = rootView;
        this.titleView = title;
    }
    public final android.widget.ProgressBar progressBar;
    public final android.support.v7.widget.AppCompatTextView descriptionView;
    public final android.support.v7.widget.AppCompatImageView iconView;
    public final android.widget.ImageView preferredView;
    public final android.widget.RelativeLayout rootView;
    public final android.widget.TextView titleView;
}
