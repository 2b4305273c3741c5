/*
 * Finds the root LinearLayout and five views by id for the saved-card layout, passes them to the
 * base class and keeps a dirty flag. No fields are observed, because the base class is given a
 * count of 0. executeBindings only clears the flags, so these views are exposed for callers to
 * fill rather than written from item here. setItem stores its argument in mItem.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.BR;

public class FriendSubscriptionSavedCardBindingImpl extends FriendSubscriptionSavedCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The five views are located by id into slots 1 to 5, and slot 0 is
        // the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.dv_divider, 1);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.tv_name, 2);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.linearLayout3, 3);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.tv_card_number, 4);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.pbValidating, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills six slots: the root plus the five ids in the table above.
     */
    public FriendSubscriptionSavedCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FriendSubscriptionSavedCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to dispatch. The casts take slots 1,
        // 3, 5, 4, 2 in that order to match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a flag set, so hasPendingBindings reports true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    /**
     * Sets flag 1 (0x2), the bit the mapping below lists for full invalidation, replacing any
     * other bits, then schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than item returns false.
        if (BR.item == variableId) {
            setItem((nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setItem(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags so hasPendingBindings turns false; no view is written here.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
