/*
 * Binds one subscription ticket row: the model's name fills a TextView, and taps on an ImageButton
 * go to a remove listener. Each setter stores its value, sets a bit in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings then takes and clears those bits and updates
 * only the views they cover. The button is wired to mCallback12, which calls back into
 * _internalCallbackOnClick, where the model and listener are read at tap time.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.BR;

import nz.co.garlerex.android.movie.abc.R;

public class ListTicketSubscriptionItemBindingImpl extends ListTicketSubscriptionItemBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only linearLayout5 is found by id. mapBindings puts it in slot 3 of the four-slot array,
        // beside the root in slot 0 and the two bound views in slots 1 and 2.
        sViewsWithIds.put(R.id.linearLayout5, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ListTicketSubscriptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListTicketSubscriptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clearing the tags drops the markers mapBindings used to find these views, once each view
        // is held in a field.
        this.linearLayout4.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x4, so the first executeBindings
        // sets the text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x4 passes both masks in executeBindings (0x4 & 0x5 and 0x4
                // & 0x4 are nonzero), so this one bit refreshes every view.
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
            setModel((nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketModel) variable);
        }
        // onTicketRemoveTap
        else if (BR.onTicketRemoveTap == variableId) {
            setOnTicketRemoveTap((nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnSubscriptionTicketRemoveTap) variable);
        }
        else {
            // Any id other than model or onTicketRemoveTap is refused with false. An object of the
            // wrong type for a known id fails the cast with ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setOnTicketRemoveTap(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnSubscriptionTicketRemoveTap OnTicketRemoveTap) {
        this.mOnTicketRemoveTap = OnTicketRemoveTap;
        synchronized(this) {
            // Bit 0x2 is outside both masks (0x2 & 0x5 and 0x2 & 0x4 are zero), so a new listener
            // changes no view. The click path reads mOnTicketRemoveTap when the button is tapped.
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
            // Copying and clearing under the lock keeps any bit that a setter raises during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketModel model = mModel;

        // Example: after setModel alone, dirtyFlags is 0x1, so 0x1 & 0x5 rereads the name and 0x1
        // & 0x4 skips the listener. A null model sets the text to null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketModel model = mModel;
        // OnTicketRemoveTap
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnSubscriptionTicketRemoveTap OnTicketRemoveTap = mOnTicketRemoveTap;
        // OnTicketRemoveTap != null
        boolean OnTicketRemoveTapJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;



        OnTicketRemoveTapJavaLangObjectNull = (OnTicketRemoveTap) != (null);
        modelJavaLangObjectNull = (model) != (null);
        // The tap is dropped unless both the listener and the model are set. sourceId is not
        // checked, since this row has one callback, created with id 1.
        if (OnTicketRemoveTapJavaLangObjectNull && modelJavaLangObjectNull) {

            OnTicketRemoveTap.remove(model.getCardNumber());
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
