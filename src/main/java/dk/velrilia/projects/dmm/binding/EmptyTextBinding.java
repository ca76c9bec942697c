/*
 * Abstract view binding for a layout holding one TextView; the concrete subclass finds that view
 * and passes it to this constructor.
 */
package dk.velrilia.projects.dmm.binding;

public abstract class EmptyTextBinding extends android.databinding.ViewDataBinding {
    protected EmptyTextBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    public final android.widget.TextView textView;
}
