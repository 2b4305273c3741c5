/*
 * Builds the purchase flow binding from an inflated root. mapBindings fills six slots from the
 * static tables, the constructor casts those slots into the handles, and invalidateAll schedules a
 * first pass. Setters set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears the bits, updates the views, and then runs the drawer
 * binding's pending work.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;

/**
 * Binds hideToolbarShadow to the shadow view under the toolbar; viewModel is held for the layout and bound to no
 * view.
 */
public class ActivityPurchaseFlowBindingImpl extends ActivityPurchaseFlowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the drawer layout root, 1 the shadow view, 2 to 4 id-only views and 5 the menu drawer include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Slot 5 takes the binding of the menu_drawer layout that is included directly under the
        // root view in slot 0.
        sIncludes.setIncludes(0,
            new String[] {"menu_drawer"},
            new int[] {5},
            new int[] {R.layout.menu_drawer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.fab, 4);
    }
    // views
    @NonNull
    private final androidx.drawerlayout.widget.DrawerLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public ActivityPurchaseFlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 matches the slots declared in sIncludes. The private constructor reads the
        // array that mapBindings returns by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPurchaseFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (nz.co.garlerex.android.movie.abc.databinding.MenuDrawerBinding) bindings[5]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            );
        setContainedBinding(this.menuDrawerLayout);
        this.mboundView0 = (androidx.drawerlayout.widget.DrawerLayout) bindings[0];
        // The tags on bound views only served to find them during mapBindings, so they are
        // cleared. setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so either
                // this bit or the hideToolbarShadow bit updates the shadow view.
                mDirtyFlags = 0x2L;
        }
        menuDrawerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included drawer binding counts as pending here as well.
        return menuDrawerLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare, such as BR.item, so the caller
        // can tell the value was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.purchaseflow.IPurchaseFlowViewModel) variable);
        } else if (BR.hideToolbarShadow == variableId) {
            setHideToolbarShadow((boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores the view model only; it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.purchaseflow.IPurchaseFlowViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public void setHideToolbarShadow(boolean HideToolbarShadow) {
        // Sets bit 0x1 so the next executeBindings applies the value, then notifies property
        // observers and requests a rebind.
        this.mHideToolbarShadow = HideToolbarShadow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hideToolbarShadow);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menuDrawerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observed field exists and nothing is
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during this pass sets bits
            // for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hideToolbarShadow = mHideToolbarShadow;

        if ((dirtyFlags & 0x3L) != 0) {
            // For example, setHideToolbarShadow(true) leaves flags 0x1, the mask 0x3 matches, and
            // the shadow view becomes GONE.
            this.mboundView1.setVisibility(hideToolbarShadow ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        executeBindingsOn(menuDrawerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hideToolbarShadow
        flag 1 (0x2L): null
    flag mapping end*/
}
