/*
 * Concrete binding for the selectable item layout. A five-slot array from mapBindings holds the
 * root at slot 0 and four id-mapped views, which the private constructor casts and hands to the
 * parent. The layout binds no variables, so the dirty flag is the only state and every setVariable
 * call returns false.
 */
package dk.velrilia.projects.dmm.binding;

public class SelectableItemBindingImpl extends SelectableItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(dk.velrilia.projects.dmm.R.id.icon, 1);
        sViewsWithIds.put(dk.velrilia.projects.dmm.R.id.title, 2);
        sViewsWithIds.put(dk.velrilia.projects.dmm.R.id.description, 3);
        // The checkbox takes slot 4, after icon, title and description.
        sViewsWithIds.put(dk.velrilia.projects.dmm.R.id.selected, 4);
    }

    public SelectableItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectableItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The parent's order is description, icon, root, checkbox, title, so the slots read 3, 1,
        // 0, 4, 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears whatever tag the root carried from inflation before setRootTag sets its own.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //dirty flag
    private  long mDirtyFlags = -1;
}
