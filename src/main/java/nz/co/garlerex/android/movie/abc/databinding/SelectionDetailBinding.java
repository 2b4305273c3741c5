package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding base for selection_detail, the detail part of a ticket row; it has no variables. */
public abstract class SelectionDetailBinding extends ViewDataBinding {
    public SelectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
