/*
 * Binds one third-party ticket row held in a LinearLayout: the model's card number and price total
 * fill two TextViews, the price view's visibility follows whether a price exists, and taps on an
 * ImageButton go to a remove listener. Setters record a dirty bit under the object lock and
 * request a rebind. executeBindings takes and clears the bits and refreshes only the covered
 * views. Clicks reach _internalCallbackOnClick through mCallback50, which reads the listener at
 * tap time.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.binding.Bindings;

public class ListTicketThirdPartyItemBindingImpl extends ListTicketThirdPartyItemBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageButton mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback50;

    public ListTicketThirdPartyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListTicketThirdPartyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so no observable values are watched and onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones start value of mDirtyFlags with 0x4, so the first pass sets both
        // texts, the visibility and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // model
        if (BR.model == variableId) {
            setModel((nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketModel) variable);
        }
        // onTicketRemoveTap
        else if (BR.onTicketRemoveTap == variableId) {
            setOnTicketRemoveTap((nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap) variable);
        }
        else {
            // Unknown ids return false. A known id given an object of the wrong type throws
            // ClassCastException in the cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setOnTicketRemoveTap(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap OnTicketRemoveTap) {
        this.mOnTicketRemoveTap = OnTicketRemoveTap;
        synchronized(this) {
            // Bit 0x2 misses both masks in executeBindings (0x2 & 0x5 and 0x2 & 0x4 are zero), so
            // setting a listener updates no view. The click handler picks the listener up when the
            // button is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onTicketRemoveTap);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset share the setters' lock, so a bit set while binding runs
            // survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCardNumber = null;
        nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketModel model = mModel;
        java.lang.String modelPriceTotal = null;
        boolean modelPriceTotalJavaLangObjectNull = false;

        // Example: setModel alone leaves dirtyFlags at 0x1. 0x1 & 0x5 is nonzero, so both strings
        // are reread and the price check is redone, while 0x1 & 0x4 is zero and the listener
        // stays.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.cardNumber
                    modelCardNumber = model.getCardNumber();
                    // read model.priceTotal
                    modelPriceTotal = model.getPriceTotal();
                }


                // read (model.priceTotal) != (null)
            modelPriceTotalJavaLangObjectNull = (modelPriceTotal) != (null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCardNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelPriceTotal);
            Bindings.bindVisibility(this.mboundView2, modelPriceTotalJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback50 never changes, so it is attached only when bit 0x4 is set by
            // invalidateAll.
            this.mboundView3.setOnClickListener(mCallback50);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // OnTicketRemoveTap
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap OnTicketRemoveTap = mOnTicketRemoveTap;
        // OnTicketRemoveTap != null
        boolean OnTicketRemoveTapJavaLangObjectNull = false;



        OnTicketRemoveTapJavaLangObjectNull = (OnTicketRemoveTap) != (null);
        // Only the listener is checked. remove takes no arguments, so the model is not read and
        // may be null. sourceId is ignored, as the row has a single callback with id 1.
        if (OnTicketRemoveTapJavaLangObjectNull) {

            OnTicketRemoveTap.remove();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): onTicketRemoveTap
        flag 2 (0x4L): null
    flag mapping end*/
}
