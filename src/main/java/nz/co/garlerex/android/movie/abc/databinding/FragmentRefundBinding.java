/*
 * Gives the refund fragment typed access to its nine views and a bindable slot for a
 * RefundViewModel. A subclass locates the views and passes them to the constructor, which only
 * stores them. One of them is a nested LayoutTotalBinding for the included total block. Callers
 * create an instance with inflate and then supply the model through the abstract setViewModel.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView;

/** Binding base for fragment_refund; viewModel is its only variable. */
public abstract class FragmentRefundBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView expandButton;
    @NonNull
    public final SimpleExpandableTextView items;
    /**
     * The binding of the included total layout. Its label, amount, description and points are set
     * through that binding's own setters, because this class has none of them.
     */
    @NonNull
    public final LayoutTotalBinding layoutTotal;
    @NonNull
    public final RecyclerView paymentMethods;
    @NonNull
    public final Button refundButton;
    @NonNull
    public final TextView refundMethodsHeading;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;

    /**
     * Assigning this field directly runs no code, so nothing is notified or rebound; go through
     * setViewModel.
     */
    @Bindable
    public RefundViewModel mViewModel;

    public FragmentRefundBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView description,
        TextView expandButton, SimpleExpandableTextView items, LayoutTotalBinding layoutTotal,
        RecyclerView paymentMethods, Button refundButton, TextView refundMethodsHeading, TextView subTitle,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.expandButton = expandButton;
        this.items = items;
        this.layoutTotal = layoutTotal;
        this.paymentMethods = paymentMethods;
        this.refundButton = refundButton;
        this.refundMethodsHeading = refundMethodsHeading;
        this.subTitle = subTitle;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable RefundViewModel viewModel);

    @NonNull
    public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no attach, so the caller adds the root to its
        // container.
        return inflateInternal(inflater, R.layout.fragment_refund, null, false, DataBindingUtil.getDefaultComponent());
    }
}
