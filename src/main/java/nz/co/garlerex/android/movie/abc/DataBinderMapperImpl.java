/*
 * Finds, by layout resource id, the function that builds the typed binding for an inflated
 * data-bound layout. The static block fills the table once through add when the class loads.
 * getDataBinder checks the root view's tag against the layout's entry name before it calls that
 * function. A layout id that is not in the table gets null rather than an error.
 */
package nz.co.garlerex.android.movie.abc;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.BiFunction;

import nz.co.garlerex.android.movie.abc.databinding.*;

/**
 * Maps each data-bound layout to the constructor of its binding, as the data binding compiler would generate it.
 * One line per layout: add(R.layout.NAME, NameBindingImpl::new); its root must carry the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout id. Only the static block writes to it, through add, so every lookup after
     * class loading reads a table that no longer changes.
     */
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new SparseArray<>();

    static {
        add(R.layout.fragment_refund, FragmentRefundBindingImpl::new);
        add(R.layout.friend_subscription_saved_card, FriendSubscriptionSavedCardBindingImpl::new);
        add(R.layout.layout_total, LayoutTotalBindingImpl::new);
        add(R.layout.list_item_subscription_ticket_row_item, ListItemSubscriptionTicketRowItemBindingImpl::new);
        add(R.layout.list_item_third_party_ticket_row_item, ListItemThirdPartyTicketRowItemBindingImpl::new);
        add(R.layout.list_ticket_subscription_item, ListTicketSubscriptionItemBindingImpl::new);
        add(R.layout.list_ticket_third_party_item, ListTicketThirdPartyItemBindingImpl::new);
        add(R.layout.list_ticket_voucher_item, ListTicketVoucherItemBindingImpl::new);
        add(R.layout.loyaltydetails_listitem_balance, LoyaltydetailsListitemBalanceBindingImpl::new);
        add(R.layout.selection_detail, SelectionDetailBindingImpl::new);
        add(R.layout.fragment_seat_first_seat_map, FragmentSeatFirstSeatMapBindingImpl::new);
        add(R.layout.fragment_seat_swap, FragmentSeatSwapBindingImpl::new);
        add(R.layout.dialog_third_party_add_card, DialogThirdPartyAddCardBindingImpl::new);
        add(R.layout.dialog_third_party_saved_cards, DialogThirdPartySavedCardsBindingImpl::new);
        add(R.layout.activity_purchase_flow, ActivityPurchaseFlowBindingImpl::new);
        add(R.layout.menu_drawer, MenuDrawerBindingImpl::new);
    }

    /**
     * Adding the same layout id twice keeps only the later function, because SparseArray.put
     * overwrites an existing key.
     */
    private static void add(int layoutId, BiFunction<DataBindingComponent, View, ViewDataBinding> binding) {
        BINDINGS.put(layoutId, binding);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        if (binding == null) {
            return null;
        }
        // The tag check catches a view that came from a different layout than layoutId. For
        // example, a root tagged layout/menu_drawer_0 and passed with R.layout.fragment_refund
        // throws here, before any binding is built.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        String name = view.getResources().getResourceEntryName(layoutId);
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return binding.apply(component, view);
    }
}
