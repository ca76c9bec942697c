/*
 * Concrete binding for the empty-text layout. It maps the inflated view tree into an array, casts
 * slot 0 to the FrameLayout root and slot 1 to the text view, and tracks a single dirty flag. The
 * layout binds no variables, so executeBindings only clears the flag and setVariable rejects every
 * id.
 */
package dk.velrilia.projects.dmm.binding;

public class EmptyTextBindingImpl extends EmptyTextBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The view with id empty_text lands in slot 1; slot 0 is always the root.
        sViewsWithIds.put(dk.velrilia.projects.dmm.R.id.empty_text, 1);
    }
    // views
    private final android.widget.FrameLayout rootView;

    public EmptyTextBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Array size 2 covers the root slot plus the one id mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EmptyTextBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Clears the dirty flags; this layout has no bound variables
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag before requestRebind keeps hasPendingBindings true until the next
            // executeBindings clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //dirty flag
    private  long mDirtyFlags = -1;
}
