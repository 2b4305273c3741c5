/*
 * Declares typed handles for the five views of the add-card dialog layout, which a subclass finds
 * once and which stay fixed for the binding's life. inflate builds a fresh instance of the layout
 * with the default binding component and casts the result to this type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Typed view handles for the add third-party card dialog; it has no bindable variables.
 */
public abstract class DialogThirdPartyAddCardBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etCardNumber;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ProgressBar pbValidating;
    @NonNull
    public final TextView tvTicketName;

    public DialogThirdPartyAddCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , EditText etCardNumber
        , ImageView imgClose
        , ProgressBar pbValidating
        , TextView tvTicketName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etCardNumber = etCardNumber;
        this.imgClose = imgClose;
        this.pbValidating = pbValidating;
        this.tvTicketName = tvTicketName;
    }

    @NonNull
    public static DialogThirdPartyAddCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false attach flag mean the root is inflated without parent layout
        // params and is not added to any view. The caller must place it.
        return (DialogThirdPartyAddCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_third_party_add_card, null, false, DataBindingUtil.getDefaultComponent());
    }
}
