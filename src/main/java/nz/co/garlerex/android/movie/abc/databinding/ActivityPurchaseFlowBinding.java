/*
 * Declares the typed view handles for the purchase flow layout and the two bindable variables that
 * a subclass must store and apply. The views arrive in the constructor already found and are
 * final, so they stay fixed for the binding's life. The @Bindable fields hold the last values
 * given to the setters.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nz.co.garlerex.android.movie.abc.purchaseflow.IPurchaseFlowViewModel;

/**
 * Typed view handles for the purchase flow screen, with its included menu drawer binding.
 */
public abstract class ActivityPurchaseFlowBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FloatingActionButton fab;
    /**
     * Binding of the included menu drawer layout; that layout's own variables are set through this
     * handle.
     */
    @NonNull
    public final MenuDrawerBinding menuDrawerLayout;
    @NonNull
    public final SearchView searchView;

    @Bindable
    protected IPurchaseFlowViewModel mViewModel;
    @Bindable
    protected boolean mHideToolbarShadow;

    protected ActivityPurchaseFlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinator
        , FloatingActionButton fab
        , MenuDrawerBinding menuDrawerLayout
        , SearchView searchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.fab = fab;
        this.menuDrawerLayout = menuDrawerLayout;
        this.searchView = searchView;
    }

    /**
     * Both setters are abstract, so the subclass decides which views each variable updates.
     */
    public abstract void setViewModel(@Nullable IPurchaseFlowViewModel viewModel);

    public abstract void setHideToolbarShadow(boolean hideToolbarShadow);
}
