/*
 * Writes the total block's label, amount, description and points into four TextViews under a
 * LinearLayout root, located by mapBindings without an id table. Each setter stores its value, ORs
 * its own bit into mDirtyFlags and requests a rebind. executeBindings later swaps the flags for
 * zero under the lock and rewrites only the views whose bits are set. setVariable routes values
 * given by BR id to the same setters.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.binding.Bindings;

/** Binds layout_total; the description and points are hidden while empty. */
public class LayoutTotalBindingImpl extends LayoutTotalBinding {
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1 to 4 show label, amount, description and points, in that order, as executeBindings
     * writes them.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayoutTotalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private LayoutTotalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the full-rebind bit alone already forces every view, so
                // the variable bits add nothing.
                mDirtyFlags = 0x10L;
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
        // An unknown id leaves variableSet false, telling the caller this layout did not take the
        // variable. A value of the wrong type fails the String cast.
        if (BR.amount == variableId) {
            setAmount((String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else if (BR.label == variableId) {
            setLabel((String) variable);
        }
        else if (BR.points == variableId) {
            setPoints((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmount(@Nullable String Amount) {
        // The value is stored before the bit is set under the lock, so a pass that picks up 0x1
        // reads this value.
        this.mAmount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's amount property, then schedules the pass.
        notifyPropertyChanged(BR.amount);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            // Bit 0x2 drives both the description text and its visibility in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setPoints(@Nullable String Points) {
        this.mPoints = Points;
        synchronized(this) {
            // Bit 0x8 drives both the points text and its visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.points);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flags 0x1 amount, 0x2 description, 0x4 label, 0x8 points; 0x10 (full rebind) is in every mask
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: after setLabel alone the flags are 0x4. 0x4 & 0x14 is non-zero, while the
            // 0x11, 0x12 and 0x18 masks each give zero, so only mboundView1 is written.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mLabel);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mAmount);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mDescription);
            // A null or empty description hides the view; for example, "" makes isEmpty true, so
            // bindVisibility receives false.
            Bindings.bindVisibility(this.mboundView3, !android.text.TextUtils.isEmpty(mDescription));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mPoints);
            // Points follow the same rule: null or "" passes false.
            Bindings.bindVisibility(this.mboundView4, !android.text.TextUtils.isEmpty(mPoints));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
