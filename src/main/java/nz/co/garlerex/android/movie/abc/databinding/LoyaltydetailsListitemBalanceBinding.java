/*
 * Declares the views of the loyaltydetails_listitem_balance layout as public final fields and
 * offers static ways to inflate that layout or bind an existing view, each returning this type.
 * The simpler inflate and bind overloads pass DataBindingUtil's default component on to the
 * deprecated overloads that take a component explicitly. Those in turn call
 * ViewDataBinding.inflateInternal or bind with the layout id.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

public abstract class LoyaltydetailsListitemBalanceBinding extends ViewDataBinding {

    @NonNull
    public final TextView balanceExpiring;
    @NonNull
    public final TextView balanceGiftCardLabel;
    @NonNull
    public final ImageView balanceIcon;
    @NonNull
    public final TextView balancePrimaryValue;
    @NonNull
    public final TextView balanceSecondaryValue;
    @NonNull
    public final ConstraintLayout clBalance;
    @NonNull
    public final View dividerBig;
    @NonNull
    public final View dividerSmall;

    /**
     * Stores the eight views handed over by a subclass after mapping. _localFieldCount goes
     * straight to ViewDataBinding.
     */
    public LoyaltydetailsListitemBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView balanceExpiring
        , TextView balanceGiftCardLabel
        , ImageView balanceIcon
        , TextView balancePrimaryValue
        , TextView balanceSecondaryValue
        , ConstraintLayout clBalance
        , View dividerBig
        , View dividerSmall
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceExpiring = balanceExpiring;
        this.balanceGiftCardLabel = balanceGiftCardLabel;
        this.balanceIcon = balanceIcon;
        this.balancePrimaryValue = balancePrimaryValue;
        this.balanceSecondaryValue = balanceSecondaryValue;
        this.clBalance = clBalance;
        this.dividerBig = dividerBig;
        this.dividerSmall = dividerSmall;
    }

    @NonNull
    public static LoyaltydetailsListitemBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component, and that overload inflates with a null parent and
        // attachToRoot false, so the result is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltydetailsListitemBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root. With
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoyaltydetailsListitemBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflate(inflater, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LoyaltydetailsListitemBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LoyaltydetailsListitemBalanceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyaltydetails_listitem_balance, root, attachToRoot, bindingComponent);
    }

    public static LoyaltydetailsListitemBalanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoyaltydetailsListitemBalanceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding to create for a view already
        // inflated from this layout.
        return (LoyaltydetailsListitemBalanceBinding)bind(bindingComponent, view, R.layout.loyaltydetails_listitem_balance);
    }

}
