/*
 * Wires the menu drawer's four item views to click listeners that pass a destination to the
 * current MenuDrawerViewModel. The constructor maps a five-slot array (the root plus four items),
 * clears their tags, registers this binding on the root and creates one listener per item with
 * source ids 1 to 4. The first binding pass, triggered by the 0x2 bit from invalidateAll, attaches
 * those listeners. Clicks then return through _internalCallbackOnClick.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;

/**
 * Each drawer item's click selects its destination on menuDrawerViewModel (android:onClick lambdas, callbacks 1 to 4).
 */
public class MenuDrawerBindingImpl extends MenuDrawerBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // the destination of the item in slot N is DESTINATIONS[N - 1]
    private static final NavigationController.Type[] DESTINATIONS = {NavigationController.Type.HOME,
            NavigationController.Type.FILMS, NavigationController.Type.CINEMAS, NavigationController.Type.FOOD_AND_DRINK};
    // views
    @NonNull
    private final android.view.View[] mboundViews = new android.view.View[5];
    // listeners
    @NonNull
    private final android.view.View.OnClickListener[] mCallbacks = new android.view.View.OnClickListener[4];

    public MenuDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, all five slots come from the layout's binding markers; slot 0 is the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MenuDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        for (int i = 0; i < 5; i++) {
            this.mboundViews[i] = (android.view.View) bindings[i];
            // Every mapped view, including the root at index 0, has its tag cleared.
            this.mboundViews[i].setTag(null);
        }
        setRootTag(root);
        for (int i = 0; i < 4; i++) {
            // Source id i + 1 ties listener i to slot i + 1 and to DESTINATIONS[i]. For example,
            // listener 0 gets id 1, is attached to mboundViews[1] and selects HOME.
            mCallbacks[i] = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, i + 1);
        }
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the listener bit. The view model bit 0x1 is not included because clicks
                // read the field directly.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.menuDrawerViewModel == variableId) {
            setMenuDrawerViewModel((nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel) variable);
            return true;
        }
        return false;
    }

    public void setMenuDrawerViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel MenuDrawerViewModel) {
        this.mMenuDrawerViewModel = MenuDrawerViewModel;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings tests only 0x2, so a new model leads to a pass
            // that writes nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menuDrawerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are set once; they read the view model when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            for (int i = 0; i < 4; i++) {
                // Offset by one because slot 0 is the root, which gets no listener.
                this.mboundViews[i + 1].setOnClickListener(mCallbacks[i]);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copied to a local so the null check and the call use the same reference even if the
        // model is replaced in between.
        nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel menuDrawerViewModel = mMenuDrawerViewModel;
        if (menuDrawerViewModel != null) {
            // Example: a click on mboundViews[3] arrives with sourceId 3 and selects
            // DESTINATIONS[2], CINEMAS. With no model set, the click does nothing.
            menuDrawerViewModel.select(DESTINATIONS[sourceId - 1]);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuDrawerViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
