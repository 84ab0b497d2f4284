/*
 * Shows a static page explaining the registration procedure. The layout comes from
 * getContentViewId, and initView writes two fixed, numbered, multi-line instruction texts into two
 * views of the binding; it reads no view-model data.
 */
package com.teltera.cuckoo.fapp.ui.activity.login

import android.os.Bundle
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.databinding.ActivityRegisterProcedureBinding

/**
 * @Class：RegisterProcedureActivity
 * @Use：注册流程说明
 **/
class RegisterProcedureActivity : BaseActivity<ActivityRegisterProcedureBinding, LegoViewModel>() {


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Five steps for a first-time registration.
        binding?.registerProcedureItem1Text3?.setText("""1、联系人事部门在ps人事系统中录入要注册账号的人员姓名，身份号，手机号等信息；
2、申请人去快运+的登录界面，点击新用户注册，根据ps里面录入的手机号获取验证码，点击下一步即同意快运+协议；
3、查看ps里面录入的人员信息，然后输入要注册的直营网点的网点名称或者网点编号（例：02100上海/99991外包）确认；
4、开始实人认证，拍身份证头像页，国徽页和人脸识别；自己输入自定义的唯一用户名，唯一用户名如果重复则无法提交，唯一用户名最好是自己名字的拼音加数字，信息填写完整点击提交申请；
5、页面会提示等待上级主管审核，部门主管登录自己的快运+，点击账号审批页面，确认账号信息审核通过，账号生成。""")

        // Three steps for requesting a further account without photographing an ID card.
        binding?.registerProcedureItem1Text5?.setText("""1、登录快运+我的—申请多网点账号；
2、查看ps录入的人员信息，输入要注册的直营网点的网点名称或者网点编号（例：02100 上海99991外包）确认；
3、开始人脸识别，无需拍身份证件，人脸回合上一个账号的实人真正信息对比，认证通过，填写唯一用户名，部门主管登录自己的快运+，点击账号审批页面，确认账号信息审核通过，账号生成。""")
    }

    override fun getContentViewId() = R.layout.activity_register_procedure

}
