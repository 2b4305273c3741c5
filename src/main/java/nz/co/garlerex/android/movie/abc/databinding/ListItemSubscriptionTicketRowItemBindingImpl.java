/*
 * Keeps a subscription ticket row in step with its SubscriptionTicketSelectionViewHolder.
 * viewModel.maxReached sets the increment button's enabled state and tint,
 * viewModel.showTicketsView sets the RecyclerView's visibility, and a button click calls
 * viewModel.increment(). Setters and observable callbacks only OR bits into mDirtyFlags under a
 * lock and request a rebind. executeBindings later takes and clears those bits, updates just the
 * views they cover, then runs the included selection detail binding. That included binding is
 * invalidated, checked for pending work and handed the lifecycle owner together with this row.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;

public class ListItemSubscriptionTicketRowItemBindingImpl extends ListItemSubscriptionTicketRowItemBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven view slots in all; the selection_detail include sits inside slot 1, the
        // ConstraintLayout, and its binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"selection_detail"},
            new int[] {4},
            new int[] {nz.co.garlerex.android.movie.abc.R.layout.selection_detail});
        // signin and the bottom divider are found by id into slots 5 and 6; no expressions are
        // bound to them, so only their references are kept.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.signin, 5);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.list_row_item_bottom_divider, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * A single listener built with source id 1 serves for the life of this binding and routes
     * clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    public ListItemSubscriptionTicketRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills the seven slots, which the private
        // constructor then casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemSubscriptionTicketRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the observable slots used by onFieldChange: 0 for detailLayout, 1 for
        // viewModel.maxReached and 2 for viewModel.showTicketsView.
        super(bindingComponent, root, 3
            , (nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Links the included binding to this row, so rebind requests raised inside it go through
        // this binding.
        setContainedBinding(this.detailLayout);
        // The tags that marked these views for lookup are cleared once their references are held.
        this.incrementButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.subscriptionView.setTag(null);
        setRootTag(root);
        mCallback73 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // The field initializer set every bit, and invalidateAll replaces that with 0x10; every
        // mask in executeBindings contains 0x10, so the first pass evaluates all expressions and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 instead of ORing is enough, because the 0x1e, 0x1a and 0x1c masks
                // all include it.
                mDirtyFlags = 0x10L;
        }
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included detail layout also counts, even when this row's own flags
        // are clear.
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable is not held here.
        if (BR.viewModel == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketSelectionViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketSelectionViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the 0x1a and 0x1c masks, so a new view model recomputes the
            // enabled state, tint and visibility. The click listener is not reattached, because
            // the click reads mViewModel only when it happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and fieldId BR._all means the
        // whole observable changed; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailLayout((nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding) object, fieldId);
            case 1 :
                return onChangeViewModelMaxReached((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShowTicketsView((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailLayout(nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding DetailLayout, int fieldId) {
        // Only BR._all (the whole object) counts as a change. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls only in the 0x1a mask, so a maxReached flip refreshes the enabled state and
     * tint without touching the list's visibility.
     */
    private boolean onChangeViewModelMaxReached(ObservableBoolean ViewModelMaxReached, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 falls only in the 0x1c mask, so only subscriptionView's visibility is recomputed.
     */
    private boolean onChangeViewModelShowTicketsView(ObservableBoolean ViewModelShowTicketsView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being set marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketSelectionViewHolder viewModel = mViewModel;
        boolean viewModelShowTicketsViewGet = false;
        boolean incrementButtonEnabled = false;
        androidx.databinding.ObservableBoolean viewModelMaxReached = null;
        androidx.databinding.ObservableBoolean viewModelShowTicketsView = null;
        boolean viewModelMaxReachedGet = false;
        int incrementButtonTint = 0;

        // When the view model or an observable is null, the defaults hold: maxReached reads as
        // false, which gives an enabled button tinted colorAccent, and showTicketsView reads as
        // false.
        if ((dirtyFlags & 0x1eL) != 0) {

            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.maxReached
                    viewModelMaxReached = viewModel.getMaxReached();
                }
                // Re-registering slot 1 points the change listener at the current view model's
                // observable; passing null drops the earlier registration.
                updateRegistration(1, viewModelMaxReached);
                if (viewModelMaxReached != null) {
                    // read viewModel.maxReached.get()
                    viewModelMaxReachedGet = viewModelMaxReached.get();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= viewModelMaxReachedGet ? 0x40L : 0x20L;
                }
                // read !viewModel.maxReached.get()
                incrementButtonEnabled = !viewModelMaxReachedGet;
                // read viewModel.maxReached.get() ? ?attr/textSecondaryColor : ?attr/colorAccent
                incrementButtonTint = viewModelMaxReachedGet ? R.attr.textSecondaryColor : R.attr.colorAccent;
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showTicketsView
                    viewModelShowTicketsView = viewModel.getShowTicketsView();
                }
                // Slot 2 is re-registered the same way, so a replaced view model's showTicketsView
                // no longer reaches this row.
                updateRegistration(2, viewModelShowTicketsView);


                if (viewModelShowTicketsView != null) {
                    // read viewModel.showTicketsView.get()
                    viewModelShowTicketsViewGet = viewModelShowTicketsView.get();
                }
            }
        }
        // Only invalidateAll sets 0x10, so the listener is attached on the first pass and after a
        // full invalidation, not on each view-model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.incrementButton.setOnClickListener(mCallback73);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: maxReached true gives enabled false with R.attr.textSecondaryColor, and
            // false gives enabled true with R.attr.colorAccent; the tint is passed as an attribute
            // id.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.incrementButton, incrementButtonEnabled);
            nz.co.garlerex.android.movie.abc.binding.Bindings.setTint(this.incrementButton, incrementButtonTint);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives false whenever the view model or its showTicketsView is null.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.subscriptionView, viewModelShowTicketsViewGet);
        }
        // This runs at the end of every pass, whichever bits were read above; bit 0x1 feeds none
        // of the masks here.
        executeBindingsOn(detailLayout);
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle owner as the row.
        detailLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketSelectionViewHolder viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // A click made while no view model is set does nothing; sourceId is not checked, because 1
        // is the only callback id this binding creates.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.increment();
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll replaces them with 0x10 before any
     * pass; the mapping below names each bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailLayout
        flag 1 (0x2L): viewModel.maxReached
        flag 2 (0x4L): viewModel.showTicketsView
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.maxReached.get() is false
        flag 6 (0x40L): viewModel.maxReached.get() is true
    flag mapping end*/
}
