/*
 * Declares the views and the bindable item for the friend_subscription_saved_card layout and
 * offers static ways to inflate or bind it. The public inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated overloads that take a component. Those
 * overloads inflate R.layout.friend_subscription_saved_card, or bind an existing view, and cast
 * the result to this type. Subclasses supply setItem, while getItem returns whatever mItem holds.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData;

public abstract class FriendSubscriptionSavedCardBinding extends ViewDataBinding {

    @NonNull
    public final View dvDivider;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final ProgressBar pbValidating;

    @NonNull
    public final TextView tvCardNumber;

    @NonNull
    public final TextView tvName;

    @Bindable
    public ThirdPartySavedCardViewData mItem;

    /**
     * Stores the five view references handed in by a subclass after the base class is set up with
     * the subclass's count of observed fields.
     */
    public FriendSubscriptionSavedCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dvDivider, LinearLayout linearLayout3, ProgressBar pbValidating, TextView tvCardNumber
        , TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dvDivider = dvDivider;
        this.linearLayout3 = linearLayout3;
        this.pbValidating = pbValidating;
        this.tvCardNumber = tvCardNumber;
        this.tvName = tvName;
    }

    public abstract void setItem(@Nullable ThirdPartySavedCardViewData item);

    @Nullable
    public ThirdPartySavedCardViewData getItem() {
        return mItem;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with a null root nothing is
     * attached.
     */
    @NonNull
    public static FriendSubscriptionSavedCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FriendSubscriptionSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from the friend_subscription_saved_card layout; the result is cast
     * to this type.
     */
    public static FriendSubscriptionSavedCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendSubscriptionSavedCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((FriendSubscriptionSavedCardBinding)inflateInternal(inflater, R.layout.friend_subscription_saved_card, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static FriendSubscriptionSavedCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return ((FriendSubscriptionSavedCardBinding)inflateInternal(inflater, R.layout.friend_subscription_saved_card, null, false, component));
    }

    @Deprecated
    public static FriendSubscriptionSavedCardBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FriendSubscriptionSavedCardBinding)bind(component, view, R.layout.friend_subscription_saved_card);
    }
}
