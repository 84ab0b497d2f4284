/*
 * Holds two password fields, each with an eye button that switches the field between masked and
 * plain text. The flags imgOne and imgTwo record whether the matching field is currently shown in
 * plain text. Each click flips the flag, swaps the eye icon, and changes the field's input type,
 * and the two fields keep separate state.
 */
package com.teltera.cuckoo.fapp.ui.activity.my

import android.os.Bundle
import android.text.InputType

import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.databinding.ActivityUpdatePwdBinding

class UpdatePwdActivity : BaseActivity<ActivityUpdatePwdBinding, LegoViewModel>() {
    //密码可视或者隐藏
    private var imgOne = false
    /**
     * imgTwo is the same visibility flag for the second field; both start false, meaning masked.
     */
    private var imgTwo = false

    override fun getContentViewId(): Int {
        return R.layout.activity_update_pwd
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initUpdateUI()
    }

    private fun initUpdateUI() {
        binding?.btUpdatePwdImgOne?.setOnClickListener {
            // If imgOne is true the field is visible and this click masks it. From the starting
            // false, the first click shows plain text with eye_no, and the second click masks the
            // field again with eye_off.
            if (imgOne){
                binding?.btUpdatePwdImgOne?.setBackgroundResource(R.mipmap.eye_off)
                // The variation flag is combined with TYPE_CLASS_TEXT because a variation has no
                // effect without its input class.
                binding?.etUpdatePwdOne?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                imgOne = false
            }else {
                binding?.btUpdatePwdImgOne?.setBackgroundResource(R.mipmap.eye_no)
                binding?.etUpdatePwdOne?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                imgOne = true
            }
        }

        // This mirrors the first button but reads and writes only imgTwo and etUpdatePwdTwo.
        binding?.btUpdatePwdImgTwo?.setOnClickListener {
            if (imgTwo){
                binding?.btUpdatePwdImgTwo?.setBackgroundResource(R.mipmap.eye_off)
                binding?.etUpdatePwdTwo?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                imgTwo = false
            }else {
                binding?.btUpdatePwdImgTwo?.setBackgroundResource(R.mipmap.eye_no)
                binding?.etUpdatePwdTwo?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                imgTwo = true
            }
        }
    }
}
