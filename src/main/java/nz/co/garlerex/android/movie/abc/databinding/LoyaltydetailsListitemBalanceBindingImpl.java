/*
 * Maps the balance list item's root CardView and eight id-looked-up child views into the parent's
 * fields. It has no variables, so binding only clears dirty flags. setVariable accepts any id and
 * stores nothing, and executeBindings writes nothing to the views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;

public class LoyaltydetailsListitemBalanceBindingImpl extends LoyaltydetailsListitemBalanceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the nine-slot array from mapBindings. Slot 0 is the root,
        // found without an id.
        sViewsWithIds.put(R.id.cl_balance, 1);
        sViewsWithIds.put(R.id.divider_big, 2);
        sViewsWithIds.put(R.id.balance_icon, 3);
        sViewsWithIds.put(R.id.balance_primary_value, 4);
        sViewsWithIds.put(R.id.balance_secondary_value, 5);
        sViewsWithIds.put(R.id.balance_gift_card_label, 6);
        sViewsWithIds.put(R.id.balance_expiring, 7);
        sViewsWithIds.put(R.id.divider_small, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LoyaltydetailsListitemBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoyaltydetailsListitemBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the parent in its field order, so slot 7 becomes balanceExpiring and
        // slot 1 becomes clBalance.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only flag 0x1, so hasPendingBindings reports true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id, unlike the list rows, and ignores the object, so setting
            // an unknown variable is not reported.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: no variables or observed fields exist, so no
            // view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
