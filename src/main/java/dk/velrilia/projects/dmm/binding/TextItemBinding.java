/*
 * Abstract binding for an item layout with one AppCompatTextView, found by id text and exposed as
 * textView; its shape matches the text cell binding.
 */
package dk.velrilia.projects.dmm.binding;

public abstract class TextItemBinding extends android.databinding.ViewDataBinding {
    protected TextItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = text;
    }
    public final android.support.v7.widget.AppCompatTextView textView;
}
