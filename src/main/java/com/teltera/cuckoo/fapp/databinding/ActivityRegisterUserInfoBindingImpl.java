/*
 * Keeps the register-user-info screen in sync with two variables: six strings from a user-info
 * result model fill six text views, and an observable Boolean on a view model sets whether the
 * confirm button is enabled. Setters, observable-field callbacks and invalidateAll each OR a bit
 * into mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under a
 * lock and refreshes only the view groups whose mask they hit. Bit 0 is an isCanNext value change,
 * bit 1 a new userInfo, bit 2 a new vm, and bit 3 a full refresh.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltera.cuckoo.fapp.R;

public class ActivityRegisterUserInfoBindingImpl extends ActivityRegisterUserInfoBinding {

    /**
     * No included layouts exist in this screen, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that has only an id to its slot in the bindings array: slots 8 to 21 hold
     * those views, while slot 0 is the root and slots 1 to 7 hold the views that executeBindings
     * writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.register_user_info_toolbar, 8);
        sViewsWithIds.put(R.id.register_user_info_img, 9);
        sViewsWithIds.put(R.id.register_user_info_app, 10);
        sViewsWithIds.put(R.id.register_user_info_phone_item, 11);
        sViewsWithIds.put(R.id.register_user_info_phone_label, 12);
        sViewsWithIds.put(R.id.register_user_info_sex_item, 13);
        sViewsWithIds.put(R.id.register_user_info_sex_label, 14);
        sViewsWithIds.put(R.id.register_user_info_department_item, 15);
        sViewsWithIds.put(R.id.register_user_info_department_label, 16);
        sViewsWithIds.put(R.id.register_user_info_position_item, 17);
        sViewsWithIds.put(R.id.register_user_info_position_label, 18);
        sViewsWithIds.put(R.id.register_user_info_time_item, 19);
        sViewsWithIds.put(R.id.register_user_info_time_label, 20);
        sViewsWithIds.put(R.id.register_user_info_tip, 21);
    }
    /**
     * Root ConstraintLayout taken from slot 0; it is kept only so its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The 22 passed to mapBindings is the size of the slot array, one more than the highest slot,
     * 21. A view added to the layout must change both this count and the id map.
     */
    public ActivityRegisterUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observable fields this binding listens to, matching
     * the single local field id 0 used for vm.isCanNext. Each cast must match the view type at its
     * slot, or construction fails with a ClassCastException.
     */
    private ActivityRegisterUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.teltera.cuckoo.fapp.common.view.ZTKYToolBar) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on the root and the seven bound views are cleared once mapBindings has read
        // them into slots.
        this.mboundView0.setTag(null);
        this.registerUserInfoDepartment.setTag(null);
        this.registerUserInfoName.setTag(null);
        this.registerUserInfoPhone.setTag(null);
        this.registerUserInfoPosition.setTag(null);
        this.registerUserInfoSex.setTag(null);
        this.registerUserInfoTime.setTag(null);
        this.registerUserInfoYesBtn.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every text view and the button state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x8 rather than OR-ing is enough because bit 3 lies in both masks, 0xa and
        // 0xd, so the next pass refreshes the text views and the button together.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. The check takes the same lock that
            // executeBindings uses to take and clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setUserInfo((com.teltera.cuckoo.fapp.common.tools.network.resultModel.UserInfoResultModel) variable);
        }
        else if (5 == variableId) {
            setVm((com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.teltera.cuckoo.fapp.common.tools.network.resultModel.UserInfoResultModel UserInfo) {
        // Bit 0x2 falls only in mask 0xa, so a new model refreshes just the six text views. A null
        // model is allowed, and then each of them is given null text.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel Vm) {
        // Bit 0x4 falls only in mask 0xd, so replacing the view model re-reads isCanNext and
        // re-registers its listener while leaving the text views alone.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsCanNext((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsCanNext(androidx.databinding.ObservableField<java.lang.Boolean> VmIsCanNext, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true to ask for a rebind; other property ids
        // reported by the same field are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and causes a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoUserMobnum = null;
        com.teltera.cuckoo.fapp.common.tools.network.resultModel.UserInfoResultModel userInfo = mUserInfo;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsCanNextGet = null;
        com.teltera.cuckoo.fapp.common.viewModel.RegisterActivityViewModel vm = mVm;
        java.lang.String userInfoSex = null;
        java.lang.Boolean vmIsCanNextGetBoolean = null;
        java.lang.String userInfoOrgBrnchName = null;
        java.lang.String userInfoStartDate = null;
        java.lang.String userInfoUserName = null;
        java.lang.String userInfoPositionName = null;
        boolean vmIsCanNextGetBooleanUnboxed = false;

        // Mask 0xa covers bit 1 (userInfo set) and bit 3 (full refresh). For example, after
        // setUserInfo the flags are 0x2, and 0x2 & 0xa = 0x2, so the six getters are read. With a
        // null userInfo every string stays null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (userInfo != null) {
                    // read userInfo.userMobnum
                    userInfoUserMobnum = userInfo.getUserMobnum();
                    // read userInfo.sex
                    userInfoSex = userInfo.getSex();
                    // read userInfo.orgBrnchName
                    userInfoOrgBrnchName = userInfo.getOrgBrnchName();
                    // read userInfo.startDate
                    userInfoStartDate = userInfo.getStartDate();
                    // read userInfo.userName
                    userInfoUserName = userInfo.getUserName();
                    // read userInfo.positionName
                    userInfoPositionName = userInfo.getPositionName();
                }
        }
        // Mask 0xd covers bit 0 (isCanNext changed), bit 2 (vm set) and bit 3. For example, flags
        // 0x1 give 0x1 & 0xd = 0x1, so the field is re-read even though the view model itself is
        // unchanged.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.isCanNext
                    vmIsCanNextGet = vm.isCanNext();
                }
                // Registration runs even when vm or its field is null, so any listener on an
                // earlier field is replaced by the current one, or removed when there is none.
                updateRegistration(0, vmIsCanNextGet);


                // A null field or a null value leaves the Boolean null, and safeUnbox turns that
                // into false, so the button stays disabled until isCanNext holds true.
                if (vmIsCanNextGet != null) {
                    // read vm.isCanNext.get()
                    vmIsCanNextGetBoolean = vmIsCanNextGet.get();
                }
            // read safeUnbox(vm.isCanNext.get())
            vmIsCanNextGetBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmIsCanNextGetBoolean);
        }
        // Views are written only after every value has been read, using the same mask as the read
        // step, so both steps always cover the same flags.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerUserInfoDepartment, userInfoOrgBrnchName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerUserInfoName, userInfoUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerUserInfoPhone, userInfoUserMobnum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerUserInfoPosition, userInfoPositionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerUserInfoSex, userInfoSex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerUserInfoTime, userInfoStartDate);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.registerUserInfoYesBtn.setEnabled(vmIsCanNextGetBooleanUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isCanNext
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
