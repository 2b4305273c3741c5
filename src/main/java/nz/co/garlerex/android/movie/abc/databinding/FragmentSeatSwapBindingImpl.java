/*
 * Creates the seat swap binding by mapping the inflated root into an eleven-slot array; slot 0 is
 * the root LinearLayout and the static id table assigns the rest. The private constructor casts
 * each slot to the type the base constructor expects, clears the root's tag and registers this
 * binding on the root. It then calls invalidateAll to schedule one binding pass. With no variables
 * or observed fields, the dirty flag only records whether that pass is still pending, and
 * executeBindings resets it without touching any view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Static layout with no variables; it only exposes view references and never writes to them.
 */
public class FragmentSeatSwapBindingImpl extends FragmentSeatSwapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must agree with the indices cast in the private constructor. A
        // mismatch makes a cast throw ClassCastException or hands the wrong view to a field.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10 are looked up by id; slot 0 is the LinearLayout root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.seat_map_view, 2);
        sViewsWithIds.put(R.id.progress_bar_page, 3);
        sViewsWithIds.put(R.id.img_seat_map_error, 4);
        sViewsWithIds.put(R.id.tv_seat_map_error, 5);
        sViewsWithIds.put(R.id.btn_retry, 6);
        sViewsWithIds.put(R.id.footer_group, 7);
        sViewsWithIds.put(R.id.tv_seat_info, 8);
        sViewsWithIds.put(R.id.btn_swap_seats, 9);
        sViewsWithIds.put(R.id.progress_bar_button, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSeatSwapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is one more than the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSeatSwapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btnRetry comes from slot 6 and btnSwapSeats from slot 9, matching btn_retry
        // and btn_swap_seats in the id table.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[3]
            , (nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that the mapping step used.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for any id and stores nothing, since there are no variables to set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared and no view is written; after this, hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
