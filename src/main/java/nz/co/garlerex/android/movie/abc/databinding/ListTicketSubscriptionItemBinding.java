/*
 * Declares typed references to two layouts in list_ticket_subscription_item, plus two bindable
 * variables, a SubscriptionTicketModel and an IOnSubscriptionTicketRemoveTap handler, with static
 * helpers to inflate or bind that layout. The convenience inflate and bind overloads supply
 * DataBindingUtil's default component and delegate to deprecated overloads that pass the layout id
 * to ViewDataBinding. Both setters are abstract, so a subclass decides how a new model or tap
 * handler rebinds views, while the getters only return the stored fields.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

public abstract class ListTicketSubscriptionItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout linearLayout4;

    @NonNull
    public final android.widget.LinearLayout linearLayout5;

    /**
     * Written by the subclass's setModel and returned unchanged by getModel; null is allowed.
     */
    @Bindable
    public nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketModel mModel;

    /**
     * Handler for removing a ticket, held until it is replaced; null is allowed.
     */
    @Bindable
    public nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnSubscriptionTicketRemoveTap mOnTicketRemoveTap;

    /**
     * Both layouts arrive already looked up; _localFieldCount tells ViewDataBinding how many
     * observable slots to reserve.
     */
    public ListTicketSubscriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout linearLayout4,
        android.widget.LinearLayout linearLayout5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
    }

    public abstract void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketModel model);

    @Nullable
    public nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketModel getModel() {
        return mModel;
    }

    public abstract void setOnTicketRemoveTap(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnSubscriptionTicketRemoveTap onTicketRemoveTap);

    @Nullable
    public nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnSubscriptionTicketRemoveTap getOnTicketRemoveTap() {
        return mOnTicketRemoveTap;
    }

    @NonNull
    public static ListTicketSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, through the component overload that passes
     * null and false.
     */
    @NonNull
    public static ListTicketSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ListTicketSubscriptionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListTicketSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.list_ticket_subscription_item under root and returns
        // its binding, typed by the explicit generic argument.
        return ViewDataBinding.<ListTicketSubscriptionItemBinding>inflateInternal(inflater, R.layout.list_ticket_subscription_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListTicketSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListTicketSubscriptionItemBinding>inflateInternal(inflater, R.layout.list_ticket_subscription_item, null, false, component);
    }

    @Deprecated
    public static ListTicketSubscriptionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from list_ticket_subscription_item.
        return (ListTicketSubscriptionItemBinding)bind(component, view, R.layout.list_ticket_subscription_item);
    }
}
