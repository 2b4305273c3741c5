/*
 * Declares the menu drawer's single bindable slot, a MenuDrawerViewModel, with an abstract setter.
 * The field and constructor are protected, so code outside the package and its subclasses sets the
 * model only through setMenuDrawerViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel;

/**
 * The menu drawer, included in the purchase flow screen; its items go to menuDrawerViewModel.
 */
public abstract class MenuDrawerBinding extends ViewDataBinding {

    @Bindable
    protected MenuDrawerViewModel mMenuDrawerViewModel;

    protected MenuDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMenuDrawerViewModel(@Nullable MenuDrawerViewModel menuDrawerViewModel);
}
