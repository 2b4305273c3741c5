/*
 * Declares typed references to the subscription ticket row's views, a slot for its
 * SubscriptionTicketSelectionViewHolder, and static helpers that inflate the row layout or bind an
 * existing view of it. The public inflate and bind overloads fill in DataBindingUtil's default
 * component. They then delegate to the overloads that take a component, and those hand the layout
 * id to ViewDataBinding. setViewModel is abstract, so ListItemSubscriptionTicketRowItemBindingImpl
 * decides how a new view model rebinds the views, while getViewModel only returns the stored
 * field.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketSelectionViewHolder;

public abstract class ListItemSubscriptionTicketRowItemBinding extends ViewDataBinding {

    /**
     * This is the binding of the included selection detail layout, not a plain view; the subclass
     * invalidates it and runs it together with this row.
     */
    @NonNull
    public final SelectionDetailBinding detailLayout;

    @NonNull
    public final ImageButton incrementButton;

    @NonNull
    public final View listRowItemBottomDivider;

    @NonNull
    public final TextView signin;

    @NonNull
    public final RecyclerView subscriptionView;

    /**
     * Written by the subclass's setViewModel and returned as is by getViewModel; null is allowed.
     */
    @Bindable
    public SubscriptionTicketSelectionViewHolder mViewModel;

    /**
     * _localFieldCount is how many observable slots the subclass registers; the view arguments
     * arrive already looked up and are stored unchanged.
     */
    public ListItemSubscriptionTicketRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SelectionDetailBinding detailLayout, ImageButton incrementButton, View listRowItemBottomDivider,
        TextView signin, RecyclerView subscriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        this.incrementButton = incrementButton;
        this.listRowItemBottomDivider = listRowItemBottomDivider;
        this.signin = signin;
        this.subscriptionView = subscriptionView;
    }

    public abstract void setViewModel(@Nullable SubscriptionTicketSelectionViewHolder viewModel);

    @Nullable
    public SubscriptionTicketSelectionViewHolder getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemSubscriptionTicketRowItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, as the component overload below does with
     * null and false.
     */
    @NonNull
    public static ListItemSubscriptionTicketRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this row layout, using the default component.
     */
    public static ListItemSubscriptionTicketRowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; the component goes straight to ViewDataBinding, which inflates
     * R.layout.list_item_subscription_ticket_row_item and returns its binding with the explicit
     * generic type.
     */
    @Deprecated
    @NonNull
    public static ListItemSubscriptionTicketRowItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemSubscriptionTicketRowItemBinding>inflateInternal(inflater, R.layout.list_item_subscription_ticket_row_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListItemSubscriptionTicketRowItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListItemSubscriptionTicketRowItemBinding>inflateInternal(inflater, R.layout.list_item_subscription_ticket_row_item, null, false, component);
    }

    /**
     * The cast relies on the view having been inflated from this row layout.
     */
    @Deprecated
    public static ListItemSubscriptionTicketRowItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemSubscriptionTicketRowItemBinding)bind(component, view, R.layout.list_item_subscription_ticket_row_item);
    }
}
