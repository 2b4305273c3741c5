/*
 * Builds the seat-first seat map binding by scanning the inflated root once with mapBindings into
 * a seven-slot array. Each slot is cast to the view type the base constructor expects. The private
 * constructor then clears the root's tag, records this binding on the root and calls
 * invalidateAll, which sets the single dirty bit and schedules a binding pass. That pass has
 * nothing to write and only resets the flag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Static layout with no variables; it only exposes view references and never writes to them.
 */
public class FragmentSeatFirstSeatMapBindingImpl extends FragmentSeatFirstSeatMapBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 are looked up by id; slot 0 is the LinearLayout root.
        sViewsWithIds.put(R.id.badge, 1);
        sViewsWithIds.put(R.id.seat_map_view, 2);
        sViewsWithIds.put(R.id.progress_bar_page, 3);
        sViewsWithIds.put(R.id.img_seat_map_error, 4);
        sViewsWithIds.put(R.id.tv_seat_map_error, 5);
        sViewsWithIds.put(R.id.btn_retry, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSeatFirstSeatMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must be one more than the highest slot index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSeatFirstSeatMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable local fields are registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so a plain assignment is enough; there are no variable
                // bits to keep.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
