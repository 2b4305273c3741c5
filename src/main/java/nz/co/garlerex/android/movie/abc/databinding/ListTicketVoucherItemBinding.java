/*
 * Gives a voucher ticket list item typed access to its card number, description, price label and
 * remove button. It also holds bindable slots for the voucher model and a remove-tap handler. A
 * subclass passes the four located views to the constructor, which stores them. inflate creates a
 * detached instance, and the model and handler are then supplied through their abstract setters.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.VoucherTicketModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap;

/** Binding base for list_ticket_voucher_item: the voucher model and its remove-tap handler. */
public abstract class ListTicketVoucherItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView cardNumber;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView priceTextLabel;
    @NonNull
    public final ImageButton removeButton;

    @Bindable
    public VoucherTicketModel mModel;

    /**
     * Direct assignment of this field or mModel runs no code, so the views are not refreshed; use
     * the setters.
     */
    @Bindable
    public IOnTicketRemoveTap mOnTicketRemoveTap;

    public ListTicketVoucherItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cardNumber, TextView description, TextView priceTextLabel, ImageButton removeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardNumber = cardNumber;
        this.description = description;
        this.priceTextLabel = priceTextLabel;
        this.removeButton = removeButton;
    }

    public abstract void setModel(@Nullable VoucherTicketModel model);

    public abstract void setOnTicketRemoveTap(@Nullable IOnTicketRemoveTap onTicketRemoveTap);

    @NonNull
    public static ListTicketVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false attach flag mean the returned root is not yet in any
        // hierarchy.
        return inflateInternal(inflater, R.layout.list_ticket_voucher_item, null, false, DataBindingUtil.getDefaultComponent());
    }
}
