/*
 * Holds typed references to the four views of the saved third-party cards dialog, so callers reach
 * them without id lookups. A subclass locates the views and passes them to the constructor, which
 * only stores them. inflate builds a detached instance from the dialog layout with the default
 * binding component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Typed view handles for the saved third-party cards dialog; it has no bindable variables.
 */
public abstract class DialogThirdPartySavedCardsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final RecyclerView rvSavedCards;
    @NonNull
    public final TextView tvAddCard;
    @NonNull
    public final TextView tvTicketName;

    public DialogThirdPartySavedCardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgClose
        , RecyclerView rvSavedCards
        , TextView tvAddCard
        , TextView tvTicketName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.rvSavedCards = rvSavedCards;
        this.tvAddCard = tvAddCard;
        this.tvTicketName = tvTicketName;
    }

    @NonNull
    public static DialogThirdPartySavedCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false attach flag leave the returned root outside any hierarchy
        // until the caller adds it.
        return (DialogThirdPartySavedCardsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_third_party_saved_cards, null, false, DataBindingUtil.getDefaultComponent());
    }
}
