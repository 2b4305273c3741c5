/*
 * Declares four bindable string slots for the total block (amount, description, label and points)
 * and abstract setters that the implementing subclass uses to store each value and refresh the
 * views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding base for layout_total: a total's label and amount, with an optional description and points. */
public abstract class LayoutTotalBinding extends ViewDataBinding {
    /**
     * Writing these fields directly bypasses the dirty flags, so the views do not update; use the
     * setters.
     */
    @Bindable
    public String mAmount;
    @Bindable
    public String mDescription;
    @Bindable
    public String mLabel;
    @Bindable
    public String mPoints;

    public LayoutTotalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setAmount(@Nullable String amount);

    public abstract void setDescription(@Nullable String description);

    public abstract void setLabel(@Nullable String label);

    public abstract void setPoints(@Nullable String points);
}
