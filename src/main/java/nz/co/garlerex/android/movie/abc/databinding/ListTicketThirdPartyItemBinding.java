/*
 * Declares the two bindable slots of a third-party ticket list item, the ticket model and the
 * remove-tap handler, with abstract setters for both. It exposes no view fields, so callers reach
 * the item's views only through the root. inflate creates a detached instance from the item
 * layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap;

/** Binding base for list_ticket_third_party_item: the ticket model and its remove-tap handler. */
public abstract class ListTicketThirdPartyItemBinding extends ViewDataBinding {
    @Bindable
    public ThirdPartyTicketModel mModel;

    /**
     * Set independently of mModel through its own setter, and either may be null while the other
     * is set.
     */
    @Bindable
    public IOnTicketRemoveTap mOnTicketRemoveTap;

    public ListTicketThirdPartyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable ThirdPartyTicketModel model);

    public abstract void setOnTicketRemoveTap(@Nullable IOnTicketRemoveTap onTicketRemoveTap);

    @NonNull
    public static ListTicketThirdPartyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false attach flag leave the root outside any hierarchy.
        return inflateInternal(inflater, R.layout.list_ticket_third_party_item, null, false, DataBindingUtil.getDefaultComponent());
    }
}
