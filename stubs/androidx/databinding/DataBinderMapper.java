// Stand-in for the data binding runtime (databinding-runtime is not served): maps a layout to its binding.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for the root of layoutId, or null when the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
