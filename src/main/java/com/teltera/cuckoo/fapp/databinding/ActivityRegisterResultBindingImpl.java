/*
 * Implements the register-result binding by mapping the inflated layout into an array of 27 views
 * and then keeping those views in step with the view model through dirty flags. setVm, setVariable
 * and the change callbacks of the two observed fields each set a bit in mDirtyFlags under this
 * object's lock and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views they touch. The view model's registerResultUpdateText feeds the text of
 * registerResultUpdate, and its isCanNext value enables or disables the five EditTexts.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltera.cuckoo.fapp.R;

public class ActivityRegisterResultBindingImpl extends ActivityRegisterResultBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 6 are left out because
        // the root and the six views with bound expressions are located by tag, and the
        // constructor clears those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.register_result_toolbar, 7);
        sViewsWithIds.put(R.id.register_result_info_label, 8);
        sViewsWithIds.put(R.id.register_result_name_item, 9);
        sViewsWithIds.put(R.id.register_result_name_label, 10);
        sViewsWithIds.put(R.id.register_result_id_card_item, 11);
        sViewsWithIds.put(R.id.register_result_id_card_label, 12);
        sViewsWithIds.put(R.id.register_result_time_item, 13);
        sViewsWithIds.put(R.id.register_result_time_label, 14);
        sViewsWithIds.put(R.id.register_result_address_item, 15);
        sViewsWithIds.put(R.id.register_result_address_label, 16);
        sViewsWithIds.put(R.id.register_result_issue_item, 17);
        sViewsWithIds.put(R.id.register_result_issue_label, 18);
        sViewsWithIds.put(R.id.register_result_id_card_img_item, 19);
        sViewsWithIds.put(R.id.register_result_id_card_img_label, 20);
        sViewsWithIds.put(R.id.register_result_id_card_img_layout, 21);
        sViewsWithIds.put(R.id.register_result_id_card_img_1, 22);
        sViewsWithIds.put(R.id.register_result_id_card_img_2, 23);
        sViewsWithIds.put(R.id.register_result_id_card_img_line, 24);
        sViewsWithIds.put(R.id.register_result_yes_btn, 25);
        sViewsWithIds.put(R.id.register_result_id_card_btn_line, 26);
    }
    /**
     * The root ConstraintLayout from slot 0; the base class has no public field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRegisterResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size: one slot per mapped view, indexes 0 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching local field ids 0 and 1 in onFieldChange.
        // Each argument casts one slot; for example, registerResultName is slot 1 and
        // registerResultUpdate is slot 2. The order must match the base constructor's parameters.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.teltera.cuckoo.fapp.common.view.ZTKYToolBar) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[25]
            );
        // Clears the tags that let mapBindings find these views, leaving the tag free for other
        // use.
        this.registerResultAddress.setTag(null);
        this.registerResultIdCard.setTag(null);
        this.registerResultIssue.setTag(null);
        this.registerResultName.setTag(null);
        this.registerResultTime.setTag(null);
        this.registerResultUpdate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so the binding can later be found from the view.
        setRootTag(root);
        // Runs only after every field is assigned, so the first pass can read all views; this
        // queues a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) falls inside both masks that executeBindings uses, 0xd and 0xe, so
                // it forces both the text and the enabled state to refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x8 from invalidateAll, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the "vm" variable
        if (5 == variableId) {
            setVm((com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, so the caller is told that nothing
            // was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 also lies inside both masks, so a new view model refreshes the text and the
            // enabled state. executeBindings then re-registers slots 0 and 1 against the new
            // model's fields.
            mDirtyFlags |= 0x4L;
        }
        // Notifies anything observing this binding's vm property that it changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the update text and 1 for
        // isCanNext. No other slot is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRegisterResultUpdateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmIsCanNext((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRegisterResultUpdateText(androidx.databinding.ObservableField<java.lang.String> VmRegisterResultUpdateText, int fieldId) {
        // Only fieldId 0, which ObservableField sends when its value is set, counts; any other id
        // is ignored and reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x1 is inside mask 0xd but not 0xe, so only the update text is refreshed.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmIsCanNext(androidx.databinding.ObservableField<java.lang.Boolean> VmIsCanNext, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x2 is inside mask 0xe only, so only the enabled state of the EditTexts changes.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared under the lock, so a change arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean booleanUnboxVmIsCanNextGet = false;
        java.lang.Boolean vmIsCanNextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsCanNext = null;
        com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel vm = mVm;
        java.lang.String vmRegisterResultUpdateTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmRegisterResultUpdateText = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd covers flags 0, 2 and 3: the text field changed, vm changed, or the whole
                // binding was invalidated.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (vm != null) {
                            // read vm.registerResultUpdateText
                            vmRegisterResultUpdateText = vm.getRegisterResultUpdateText();
                        }
                        // Runs even when vm is null. It registers the current field as slot 0, or
                        // with null drops the old listener, so later set() calls reach
                        // onFieldChange.
                        updateRegistration(0, vmRegisterResultUpdateText);


                        if (vmRegisterResultUpdateText != null) {
                            // read vm.registerResultUpdateText.get()
                            vmRegisterResultUpdateTextGet = vmRegisterResultUpdateText.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            // read vm.isCanNext
                            vmIsCanNext = vm.isCanNext();
                        }
                        updateRegistration(1, vmIsCanNext);


                        // A null vm, a null field or a null stored value leaves the Boolean null,
                        // and safeUnbox turns that into false, so the EditTexts end up disabled.
                        if (vmIsCanNext != null) {
                            // read vm.isCanNext.get()
                            vmIsCanNextGet = vmIsCanNext.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isCanNext.get())
                        booleanUnboxVmIsCanNextGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsCanNextGet);
                }
        }
        // Uses the same mask as the read above, so the unboxed value is applied only in a pass
        // that computed it.
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: invalidateAll sets 0x8, and 0x8 & 0xe = 0x8, so all five EditTexts take the
            // current isCanNext value.
            this.registerResultAddress.setEnabled(booleanUnboxVmIsCanNextGet);
            this.registerResultIdCard.setEnabled(booleanUnboxVmIsCanNextGet);
            this.registerResultIssue.setEnabled(booleanUnboxVmIsCanNextGet);
            this.registerResultName.setEnabled(booleanUnboxVmIsCanNextGet);
            this.registerResultTime.setEnabled(booleanUnboxVmIsCanNextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The text goes through the binding adapter rather than a direct setText call; it is
            // null when vm or its field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerResultUpdate, vmRegisterResultUpdateTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.registerResultUpdateText
        flag 1 (0x2L): vm.isCanNext
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
