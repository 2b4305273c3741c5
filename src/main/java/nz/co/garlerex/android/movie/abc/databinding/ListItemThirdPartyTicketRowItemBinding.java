/*
 * Declares the typed views of a third-party ticket row and a bindable slot whose type is the row's
 * view holder. The views are an included selection detail binding, an increment button, a bottom
 * divider, sign-in text and a nested RecyclerView. A subclass passes the located views to the
 * constructor, which stores them. inflate creates a detached instance from the row layout, and the
 * caller then supplies the holder through setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder;

/** Binding base for list_item_third_party_ticket_row_item; viewModel is its only variable. */
public abstract class ListItemThirdPartyTicketRowItemBinding extends ViewDataBinding {
    /**
     * This is the binding of an included layout rather than a View, so that layout's variables are
     * set through it.
     */
    @NonNull
    public final SelectionDetailBinding detailLayout;
    @NonNull
    public final ImageButton incrementButton;
    /**
     * Typed only as View, so only View methods are available on it.
     */
    @NonNull
    public final View listRowItemBottomDivider;
    @NonNull
    public final TextView signin;
    @NonNull
    public final RecyclerView thirdPartyView;

    /**
     * Direct assignment runs no code; setViewModel is the entry point.
     */
    @Bindable
    public ThirdPartyTicketSelectionViewHolder mViewModel;

    public ListItemThirdPartyTicketRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SelectionDetailBinding detailLayout, ImageButton incrementButton, View listRowItemBottomDivider,
        TextView signin, RecyclerView thirdPartyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        this.incrementButton = incrementButton;
        this.listRowItemBottomDivider = listRowItemBottomDivider;
        this.signin = signin;
        this.thirdPartyView = thirdPartyView;
    }

    public abstract void setViewModel(@Nullable ThirdPartyTicketSelectionViewHolder viewModel);

    @NonNull
    public static ListItemThirdPartyTicketRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.list_item_third_party_ticket_row_item, null, false, DataBindingUtil.getDefaultComponent());
    }
}
