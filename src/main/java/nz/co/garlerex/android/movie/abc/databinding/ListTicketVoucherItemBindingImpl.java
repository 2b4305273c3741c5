/*
 * Binds one voucher ticket row in a ConstraintLayout: the model's card number, description and
 * price total fill three TextViews, the price label's visibility follows whether a price exists,
 * and taps on the remove ImageButton reach a listener. Setters mark bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings takes and clears the bits and updates only
 * what they cover. Clicks pass through mCallback51 into _internalCallbackOnClick, which reads the
 * listener when the button is tapped.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.binding.Bindings;

public class ListTicketVoucherItemBindingImpl extends ListTicketVoucherItemBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public ListTicketVoucherItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root ConstraintLayout sits in slot 0 and the four tagged child views in
        // slots 1 to 4. None are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListTicketVoucherItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 2, 1, 3 and 4 as its public TextView and ImageButton fields.
        // Their tags are cleared below, like the root's, once the views are held.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            );
        this.cardNumber.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceTextLabel.setTag(null);
        this.removeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x4, which the masks 0x5 and 0x4
        // both accept, so the first pass sets all three texts, the visibility and the click
        // listener.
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
            setModel((nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.VoucherTicketModel) variable);
        }
        // onTicketRemoveTap
        else if (BR.onTicketRemoveTap == variableId) {
            setOnTicketRemoveTap((nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap) variable);
        }
        else {
            // Ids other than model and onTicketRemoveTap return false. A known id given an object
            // of the wrong type throws ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.VoucherTicketModel Model) {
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
            // 0x2 is outside both masks (0x2 & 0x5 and 0x2 & 0x4 are zero), so a new listener
            // changes no view and is read only at tap time.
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
            // Taken and cleared under the same lock as the setters, so a bit raised during binding
            // is not lost but waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCardNumber = null;
        java.lang.String modelDescription = null;
        nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.VoucherTicketModel model = mModel;
        java.lang.String modelPriceTotal = null;
        boolean modelPriceTotalJavaLangObjectNull = false;

        // Example: after setModel only, dirtyFlags is 0x1. 0x1 & 0x5 is nonzero, so all three
        // strings are reread, and 0x1 & 0x4 is zero, so the listener is left alone. A null model
        // sets all three texts to null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.cardNumber
                    modelCardNumber = model.getCardNumber();
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.priceTotal
                    modelPriceTotal = model.getPriceTotal();
                }


                // read (model.priceTotal) != (null)
            modelPriceTotalJavaLangObjectNull = (modelPriceTotal) != (null);
        }
        // The visibility flag is false for a null model or a null price total, and it is passed
        // with the price label to bindVisibility.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumber, modelCardNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTextLabel, modelPriceTotal);
            Bindings.bindVisibility(this.priceTextLabel, modelPriceTotalJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.removeButton.setOnClickListener(mCallback51);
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
        // Only the listener must be set. remove takes no arguments, so the model is not consulted.
        // sourceId is unchecked because the row has one callback, built with id 1.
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
