/*
 * Keeps a third-party ticket row in step with its ThirdPartyTicketSelectionViewHolder.
 * viewModel.maxReached drives the increment button's enabled state and tint,
 * viewModel.showTicketsView drives thirdPartyView's visibility, and clicks call
 * viewModel.increment(). Setters and observable callbacks record work as bits in mDirtyFlags under
 * a lock and request a rebind. executeBindings then snapshots and clears the bits, updates only
 * the affected views, and finally runs the included selection detail binding. That included
 * binding also shares invalidation, the pending-work check and the lifecycle owner with this row.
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

public class ListItemThirdPartyTicketRowItemBindingImpl extends ListItemThirdPartyTicketRowItemBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven view slots: the selection_detail include lives under slot 1 and its binding takes
        // slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"selection_detail"},
            new int[] {4},
            new int[] {nz.co.garlerex.android.movie.abc.R.layout.selection_detail});
        // signin and the divider are looked up by id into slots 5 and 6 and have no bound
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.signin, 5);
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.list_row_item_bottom_divider, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Built once with source id 1 and reused; it forwards clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback67;

    public ListItemThirdPartyTicketRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all seven slots from the inflated root in one pass before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemThirdPartyTicketRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 detailLayout, 1 viewModel.maxReached, 2
        // viewModel.showTicketsView, the same ids onFieldChange switches on.
        super(bindingComponent, root, 3
            , (nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Makes this row the container of the included binding, so that binding's rebind requests
        // go through this one.
        setContainedBinding(this.detailLayout);
        // The lookup tags on these views are cleared now that references to them are held.
        this.incrementButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.thirdPartyView.setTag(null);
        setRootTag(root);
        mCallback67 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // This overwrites the all-ones initial value with 0x10, which each mask in executeBindings
        // includes, so the first pass binds everything, including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of 0x10 suffices, since 0x1e, 0x1a and 0x1c all contain that
                // bit.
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
        // The row also counts as pending while the included detail layout has work left.
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false to signal the variable is not held.
        if (BR.viewModel == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the 0x1a and 0x1c masks, so enabled state, tint and visibility are
            // recomputed for the new view model, while the click listener stays attached as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls; any other id reports no change.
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
        // Only BR._all, the whole observable, marks the binding dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which only the 0x1a mask contains, so only the button's enabled state and tint are
     * refreshed.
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
     * Sets 0x4, which only the 0x1c mask contains, so only thirdPartyView's visibility is
     * refreshed.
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
        // Taking and zeroing the flags together under the lock lets a change made during this pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder viewModel = mViewModel;
        boolean viewModelShowTicketsViewGet = false;
        boolean incrementButtonEnabled = false;
        androidx.databinding.ObservableBoolean viewModelMaxReached = null;
        androidx.databinding.ObservableBoolean viewModelShowTicketsView = null;
        boolean viewModelMaxReachedGet = false;
        int incrementButtonTint = 0;

        // With a null view model or null observables, maxReached and showTicketsView both read as
        // false: the button ends up enabled and tinted colorAccent, and the list is hidden by
        // bindVisibility.
        if ((dirtyFlags & 0x1eL) != 0) {

            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.maxReached
                    viewModelMaxReached = viewModel.getMaxReached();
                }
                // Moves slot 1's listener to the current maxReached observable, or clears it when
                // null, so an old view model stops triggering rebinds.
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
                // Same re-registration for showTicketsView in slot 2.
                updateRegistration(2, viewModelShowTicketsView);


                if (viewModelShowTicketsView != null) {
                    // read viewModel.showTicketsView.get()
                    viewModelShowTicketsViewGet = viewModelShowTicketsView.get();
                }
            }
        }
        // 0x10 comes only from invalidateAll, so the listener is set on the first pass and after
        // full invalidations.
        if ((dirtyFlags & 0x10L) != 0) {

            this.incrementButton.setOnClickListener(mCallback67);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: maxReached false yields enabled true with R.attr.colorAccent, and true
            // yields enabled false with R.attr.textSecondaryColor, given as an attribute id.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.incrementButton, incrementButtonEnabled);
            nz.co.garlerex.android.movie.abc.binding.Bindings.setTint(this.incrementButton, incrementButtonTint);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Gets false when the view model or showTicketsView is missing.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.thirdPartyView, viewModelShowTicketsViewGet);
        }
        // Runs on every pass no matter which bits were set here; bit 0x1 is not part of any mask
        // above.
        executeBindingsOn(detailLayout);
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout is given the same lifecycle owner as the row.
        detailLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set the click is dropped; sourceId is ignored because this binding
        // registers only source id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.increment();
        }
    }
    /**
     * Starts fully set but is replaced by 0x10 in the constructor through invalidateAll; the
     * mapping below lists what each bit stands for.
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
