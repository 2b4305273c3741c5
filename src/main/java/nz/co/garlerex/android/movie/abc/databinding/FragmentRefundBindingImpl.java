/*
 * Binds the refund screen's layout to a RefundViewModel. It holds the layout's views, listens to
 * the view model's observable fields and list, and pushes their values into text, visibility,
 * enabled state and the included total layout. Each change handler only ORs a bit into
 * mDirtyFlags. requestRebind later runs executeBindings, which takes and clears the flags,
 * recomputes just the values whose bits are set and writes them to the views. The form state
 * number picks which of the content, the two progress bars and the refund button are shown or
 * enabled, and a click on the refund button calls the view model's refund method.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.BR;

public class FragmentRefundBindingImpl extends FragmentRefundBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    /**
     * Include table for mapBindings: 14 view slots in all, with layout_total included under the
     * root (slot 0) and bound into slot 12, which becomes the layoutTotal child binding passed to
     * the base class.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_total"},
            new int[] {12},
            new int[] {nz.co.garlerex.android.movie.abc.R.layout.layout_total});
        // Views found by id rather than by binding tag: the payment_methods list lands in slot 13
        // and reaches the base class as the RecyclerView argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nz.co.garlerex.android.movie.abc.R.id.payment_methods, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views are bound but not exposed by the base class, and the number in each name is its
     * slot in the bindings array. For example, mboundView11 is the progress bar whose visibility
     * follows formState == 4, and mboundView8 follows whether refund methods exist.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    /**
     * Public entry point: mapBindings walks the root view and fills a 14-slot array using the
     * include and id tables above, then hands that array to the private constructor.
     */
    public FragmentRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets 11 as the count of observed local fields, which are slots 0 to 10 in
        // onFieldChange, plus the named views cast from their array slots. Each cast must match
        // the layout's view type or construction throws ClassCastException.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView) bindings[4]
            , (nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag of each bound view once mapBindings has located it.
        this.description.setTag(null);
        this.expandButton.setTag(null);
        this.items.setTag(null);
        // Links the included layout's binding to this one as its container; it is then driven from
        // here, and executeBindings ends by running it.
        setContainedBinding(this.layoutTotal);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.refundButton.setTag(null);
        this.refundMethodsHeading.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback16 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Runs last so the first pass sees flag 12 and fills every view. mCallback16, created just
        // above with source id 1, must already exist because the flag-12 block attaches it to the
        // refund button.
        invalidateAll();
    }

    /**
     * Sets rather than ORs flag 12 (0x1000), which every mask in executeBindings includes, so the
     * next pass recomputes and rewrites all values. The included layout is invalidated too, and
     * requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        layoutTotal.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local flag is set or the included total layout has its own
     * pending bindings. The lock matches the one every flag writer takes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTotal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * A value of the wrong type for BR.viewModel throws ClassCastException at the cast rather than
     * returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than viewModel is ignored and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 10 (0x400) sits in every value mask except the flag-12-only block. So the next pass
     * re-reads each field from the new model and re-registers slots 0 to 9 on that model's
     * observables, and with a null model each read falls back to its local default.
     */
    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel ViewModel) {
        // Slot 10 watches the view model itself, so its formState changes (BR.formState) reach
        // onChangeViewModel.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the same lifecycle owner to the included layout's binding, so both observe under
     * one owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTotal.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change on observed slot n to its handler. Slot numbers match the
     * updateRegistration calls in executeBindings and setViewModel, slot 6 is the included total
     * layout, and any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpandableCount((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSubTitle((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTotalDescription((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelItems((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeLayoutTotal((nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding) object, fieldId);
            case 7 :
                return onChangeViewModelTotalPointsToRefund((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTotalAmountToRefund((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelRefundMethods((androidx.databinding.ObservableList<nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel>) object, fieldId);
            case 10 :
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below ORs in the single bit named in the flag mapping at the end of the class.
     * For example, an expandableCount change sets flag 0 (0x1), which the 0x1401 mask in
     * executeBindings picks up to redo the expand label and the expandable state of items.
     */
    private boolean onChangeViewModelExpandableCount(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.Integer> ViewModelExpandableCount, int fieldId) {
        // BR._all means the whole observable changed; any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubTitle(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelSubTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalDescription(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelTotalDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTotal(nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding LayoutTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPointsToRefund(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelTotalPointsToRefund, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalAmountToRefund(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelTotalAmountToRefund, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundMethods(androidx.databinding.ObservableList<nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel> ViewModelRefundMethods, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets flag 10, redoing everything tied to the model. A formState change
     * sets only flag 11 (0x800), which only the 0x1c00 masks include, so just the visibility,
     * enabled state and button label are redone.
     */
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.formState) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes new values for the flagged groups first, then applies them to views. It finishes by
     * running the included layout so the values just given to it show in the same pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving while this pass runs
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemsGet = null;
        androidx.databinding.ObservableList<nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel> viewModelRefundMethods = null;
        java.lang.String viewModelTotalAmountToRefundGet = null;
        boolean viewModelFormStateNotEquals3 = false;
        java.lang.String viewModelSubTitleGet = null;
        nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel viewModel = mViewModel;
        boolean safeUnboxViewModelExpandableCountGetGt0 = false;
        int viewModelFormState = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelExpandableCount = null;
        java.lang.Integer viewModelExpandableCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalPointsToRefund = null;
        boolean viewModelRefundMethodsNotEmpty = false;
        java.lang.String expandButtonQuantityString = null;
        int safeUnboxViewModelExpandableCountGet = 0;
        int viewModelCollapsedCount = 0;
        java.lang.String viewModelTotalDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalDescription = null;
        java.lang.String viewModelTotalPointsToRefundGet = null;
        boolean textUtilsIsNotEmptyViewModelSubTitleGet = false;
        boolean textUtilsIsNotEmptyViewModelDescriptionGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelItems = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalAmountToRefund = null;
        boolean viewModelFormStateEquals2 = false;
        boolean viewModelFormStateEquals3 = false;
        boolean viewModelFormStateEquals4 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubTitle = null;
        java.lang.String viewModelDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String refundButtonLabel = null;

        // Mask 0x1401 means flag 0 (expandableCount), flag 10 (viewModel) or flag 12
        // (invalidateAll). Every later mask follows this pattern: the field's own bit plus 0x1400.
        if ((dirtyFlags & 0x1401L) != 0) {

                if (viewModel != null) {
                    // read viewModel.expandableCount
                    viewModelExpandableCount = viewModel.getExpandableCount();
                }
                // Re-registers slot 0 on whatever field object the current model returns, so
                // updates to it keep reaching onChangeViewModelExpandableCount after the model is
                // replaced.
                updateRegistration(0, viewModelExpandableCount);


                // safeUnbox turns a null count into 0. For example, a count of 3 picks the plural
                // form for 3 with 3 as its format argument and marks items expandable, while null
                // or 0 picks the zero-quantity form and marks it not expandable.
                if (viewModelExpandableCount != null) {
                    // read viewModel.expandableCount.get()
                    viewModelExpandableCountGet = viewModelExpandableCount.get();
                }
                // read ViewDataBinding.safeUnbox(viewModel.expandableCount.get())
                safeUnboxViewModelExpandableCountGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandableCountGet);
                // read expandButton.getResources().getQuantityString(R.plurals.label_expand_items, ViewDataBinding.safeUnbox(viewModel.expandableCount.get()))
                expandButtonQuantityString = expandButton.getResources().getQuantityString(nz.co.garlerex.android.movie.abc.R.plurals.label_expand_items, safeUnboxViewModelExpandableCountGet, viewModelExpandableCountGet);
                // read ViewDataBinding.safeUnbox(viewModel.expandableCount.get()) > 0
                safeUnboxViewModelExpandableCountGetGt0 = (safeUnboxViewModelExpandableCountGet) > (0);
        }

        // The collapsed count is read through a plain getter with no slot registered, so it is
        // re-read only when the model is set or everything is invalidated. With no model it stays
        // 0.
        if ((dirtyFlags & 0x1400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.collapsedCount
                    viewModelCollapsedCount = viewModel.getCollapsedCount();
                }
        }

        // Mask 0x1c00 adds flag 11, so a formState change alone refreshes this group. Worked
        // cases: at 3 the scroll content gets visibility false, mboundView9 gets true and the
        // button is disabled. At 4, mboundView11 gets true and the label becomes the empty-string
        // resource. Only 2 enables the button.
        if ((dirtyFlags & 0x1c00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.formState
                    viewModelFormState = viewModel.getFormState();
                }


            // read viewModel.formState == 4
            viewModelFormStateEquals4 = (viewModelFormState) == (4);
            // read viewModel.formState != 3
            viewModelFormStateNotEquals3 = (viewModelFormState) != (3);
            // read viewModel.formState == 2
            viewModelFormStateEquals2 = (viewModelFormState) == (2);
            // read viewModel.formState == 3
            viewModelFormStateEquals3 = (viewModelFormState) == (3);
            if((dirtyFlags & 0x1c00L) != 0) {
                if(viewModelFormStateEquals4) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read viewModel.formState == 4 ? @string/empty : @string/refund_order_button_label
            refundButtonLabel = refundButton.getResources().getString(((viewModelFormStateEquals4) ? (nz.co.garlerex.android.movie.abc.R.string.empty) : (nz.co.garlerex.android.movie.abc.R.string.refund_order_button_label)));
        }
        // TextUtils.isEmpty treats null and "" alike, so either one gives the subtitle visibility
        // false.
        if ((dirtyFlags & 0x1402L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subTitle
                    viewModelSubTitle = viewModel.getSubTitle();
                }
                updateRegistration(1, viewModelSubTitle);


                if (viewModelSubTitle != null) {
                    // read viewModel.subTitle.get()
                    viewModelSubTitleGet = viewModelSubTitle.get();
                }
                // read !TextUtils.isEmpty(viewModel.subTitle.get())
                textUtilsIsNotEmptyViewModelSubTitleGet = !android.text.TextUtils.isEmpty(viewModelSubTitleGet);
        }
        // The title has text only, with no visibility rule, unlike the subtitle and the
        // description.
        if ((dirtyFlags & 0x1404L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(2, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // Same pattern as the subtitle: text plus a non-empty flag that drives the description's
        // visibility.
        if ((dirtyFlags & 0x1408L) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                updateRegistration(3, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
                // read !TextUtils.isEmpty(viewModel.description.get())
                textUtilsIsNotEmptyViewModelDescriptionGet = !android.text.TextUtils.isEmpty(viewModelDescriptionGet);
        }
        // Total description, amount and points are read here but written into the included
        // layout's variables, not into views of this layout.
        if ((dirtyFlags & 0x1410L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalDescription
                    viewModelTotalDescription = viewModel.getTotalDescription();
                }
                updateRegistration(4, viewModelTotalDescription);


                if (viewModelTotalDescription != null) {
                    // read viewModel.totalDescription.get()
                    viewModelTotalDescriptionGet = viewModelTotalDescription.get();
                }
        }
        if ((dirtyFlags & 0x1420L) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                updateRegistration(5, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.get()
                    viewModelItemsGet = viewModelItems.get();
                }
        }
        if ((dirtyFlags & 0x1480L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalPointsToRefund
                    viewModelTotalPointsToRefund = viewModel.getTotalPointsToRefund();
                }
                updateRegistration(7, viewModelTotalPointsToRefund);


                if (viewModelTotalPointsToRefund != null) {
                    // read viewModel.totalPointsToRefund.get()
                    viewModelTotalPointsToRefundGet = viewModelTotalPointsToRefund.get();
                }
        }
        if ((dirtyFlags & 0x1500L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalAmountToRefund
                    viewModelTotalAmountToRefund = viewModel.getTotalAmountToRefund();
                }
                updateRegistration(8, viewModelTotalAmountToRefund);


                if (viewModelTotalAmountToRefund != null) {
                    // read viewModel.totalAmountToRefund.get()
                    viewModelTotalAmountToRefundGet = viewModelTotalAmountToRefund.get();
                }
        }
        // The refund methods list is registered on slot 9. Whether it has items drives the
        // visibility of both the mboundView8 divider view and the heading.
        if ((dirtyFlags & 0x1600L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refundMethods
                    viewModelRefundMethods = viewModel.getRefundMethods();
                }
                updateRegistration(9, viewModelRefundMethods);


                // read viewModel.refundMethods.isEmpty()
                boolean viewModelRefundMethodsIsEmpty = false;
                if (viewModelRefundMethods != null) {
                    viewModelRefundMethodsIsEmpty = viewModelRefundMethods.isEmpty();
                }
                // read !viewModel.refundMethods.isEmpty()
                viewModelRefundMethodsNotEmpty = !(viewModelRefundMethodsIsEmpty);
        }
        // Apply phase: each block tests the same mask as the group that computed its values, so a
        // view is written only when its inputs may have changed.
        if ((dirtyFlags & 0x1408L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.description, textUtilsIsNotEmptyViewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expandButton, expandButtonQuantityString);
            nz.co.garlerex.android.movie.abc.binding.Bindings.setExpandable(this.items, safeUnboxViewModelExpandableCountGetGt0);
        }
        // With no model, viewModelCollapsedCount stays 0 and that is what reaches setMaxLines.
        if ((dirtyFlags & 0x1400L) != 0) {

            this.items.setMaxLines(viewModelCollapsedCount);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.items, viewModelItemsGet);
        }
        // Sets the included layout's variables; the executeBindingsOn call at the end makes it
        // bind them in this same pass.
        if ((dirtyFlags & 0x1500L) != 0) {

            layoutTotal.setAmount(viewModelTotalAmountToRefundGet);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            layoutTotal.setDescription(viewModelTotalDescriptionGet);
        }
        // Only flag 12 reaches this block, so the fixed total label and the click listener are set
        // once per full invalidation, not on each model change.
        if ((dirtyFlags & 0x1000L) != 0) {

            layoutTotal.setLabel(getRoot().getResources().getString(nz.co.garlerex.android.movie.abc.R.string.menu_basket_total_description));
            this.refundButton.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            layoutTotal.setPoints(viewModelTotalPointsToRefundGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView1, viewModelFormStateNotEquals3);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView11, viewModelFormStateEquals4);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView9, viewModelFormStateEquals3);
            this.refundButton.setEnabled(viewModelFormStateEquals2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundButton, refundButtonLabel);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView8, viewModelRefundMethodsNotEmpty);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.refundMethodsHeading, viewModelRefundMethodsNotEmpty);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, viewModelSubTitleGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.subTitle, textUtilsIsNotEmptyViewModelSubTitleGet);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        // Runs the included binding's pending work now rather than waiting for its own scheduled
        // pass, so its values appear together with this layout's.
        executeBindingsOn(layoutTotal);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at click time, not at bind time. A click after setViewModel(null) does
        // nothing, and after a swap the click reaches the new model. sourceId is not checked since
        // mCallback16 (id 1) is the only callback.
        nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refund();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.expandableCount
        flag 1 (0x2L): viewModel.subTitle
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.description
        flag 4 (0x10L): viewModel.totalDescription
        flag 5 (0x20L): viewModel.items
        flag 6 (0x40L): layoutTotal
        flag 7 (0x80L): viewModel.totalPointsToRefund
        flag 8 (0x100L): viewModel.totalAmountToRefund
        flag 9 (0x200L): viewModel.refundMethods
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): viewModel.formState
        flag 12 (0x1000L): null
        flag 13 (0x2000L): viewModel.formState == 4 ? @string/empty : @string/refund_order_button_label
        flag 14 (0x4000L): viewModel.formState == 4 ? @string/empty : @string/refund_order_button_label
    flag mapping end*/
}
