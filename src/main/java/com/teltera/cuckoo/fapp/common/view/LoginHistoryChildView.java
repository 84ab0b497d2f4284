/*
 * A row view that inflates login_history_list_item into itself and fills its three text fields
 * from one record.
 */
package com.teltera.cuckoo.fapp.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.teltera.cuckoo.fapp.common.databinding.LoginHistoryListItemBinding;
import com.teltera.cuckoo.fapp.common.model.LoginHistoryItemChildItem;

/**
 * One login record of a day's group (login_history_list_item): what was logged in to, when, and
 * from where.
 */
public class LoginHistoryChildView extends FrameLayout {
    private final LoginHistoryListItemBinding binding;

    public LoginHistoryChildView(Context context) {
        super(context);
        // With attachToParent true, the layout's root becomes this FrameLayout's child.
        binding = LoginHistoryListItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Overwrites all three texts on each call, so a row can be refilled for another record.
     */
    public void setData(LoginHistoryItemChildItem item) {
        binding.loginHistoryChildItemLoginName.setText(item.getProjectName());
        binding.loginHistoryChildItemLoginTime.setText(item.getItemTime());
        binding.loginHistoryChildItemLoginArea.setText(item.getLoginArea());
    }
}
