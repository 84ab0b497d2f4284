/*
 * Builds the workbench tab, which shows a dynamic code with a countdown bar, a tab strip hosting a
 * recommend child fragment, and pull-to-refresh that re-checks the user's certification. initView
 * sets up the tabs, the child fragment, the copy-on-long-press handlers and the refresh listener.
 * Each onResume registers LiveData observers through updateUI and queries certification using
 * credentials read from perfUtil, and onStop removes those same observers. The observers react to
 * view-model results: they refresh the token, prompt for real-name certification, cache profile
 * fields, update the code display and clear the WeChat login flag.
 */
package com.teltera.cuckoo.fapp.ui.fragment.workbench

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.brivitro.framework.EventManager
import com.brivitro.framework.ui.dialog.ZTPDialog
import com.brivitro.framework.ui.dialog.ZTPProgressBar
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseFragment
import com.teltera.cuckoo.fapp.common.tools.animation.ShowAndHideAnimUtil
import com.teltera.cuckoo.fapp.common.tools.dialog.ZTKYDialog
import com.teltera.cuckoo.fapp.common.tools.glide.GlideUtil
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.TabEntity
import com.teltera.cuckoo.fapp.common.view.ZTKYBottomTabBar
import com.teltera.cuckoo.fapp.common.view.tabLayout.listener.CustomTabEntity
import com.teltera.cuckoo.fapp.common.view.tabLayout.listener.OnTabSelectListener
import com.teltera.cuckoo.fapp.common.viewModel.WorkbenchFragmentViewModel
import com.teltera.cuckoo.fapp.databinding.FragmentTabWorkbenchBinding
import com.teltera.cuckoo.fapp.ui.activity.login.LoginActivity
import com.teltera.cuckoo.fapp.ui.activity.login.RegisterUserInfoActivity

/**
 * 工作台
 * */
class TabWorkbenchFragment : BaseFragment<FragmentTabWorkbenchBinding, WorkbenchFragmentViewModel>() {

    /**
     * The host activity's bottom bar, looked up in initCenterTabPager; it stays null if the
     * activity has no such view.
     */
    private var find: ZTKYBottomTabBar? = null

    /**
     * Created on first long-press, so the system service is only fetched once a copy is actually
     * requested.
     */
    private val cm: ClipboardManager by lazy {
        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * 中间选项卡
     * */
    private val tabTexts = arrayListOf("推荐")

    /**
     * One entry per string in tabTexts, appended in initCenterTabPager and handed to the tab
     * layout.
     */
    private val tabs = ArrayList<CustomTabEntity>()

    /**
     * 推荐界面
     * */
    private val recommendFragment: WorkbenchRecommendFragment by lazy {
        childFragmentManager.findFragmentById(R.id.workbench_center_content) as? WorkbenchRecommendFragment
            ?: WorkbenchRecommendFragment()
    }

    var dialog: ZTPDialog? = null

    override fun getContentViewId(): Int {
        return R.layout.fragment_tab_workbench
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Set to true here and again in onResume, and reset to false in onStop.
        viewModel?.amShowing?.value = true
        dialog = ZTPProgressBar.show(activity, "加载中", false)
        initCenterTabPager()
        initScrollShowAndHide()
        // Falls back to 0 when no status bar height was stored, so the binding always receives a
        // number.
        binding?.statusBarHeight = perfUtil.getInt("statusBarHeight", 0)
        if (!recommendFragment.isAdded) {
            childFragmentManager.beginTransaction().add(R.id.workbench_center_content, recommendFragment).commit()
        }
        getCode()
        initRefresh()
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.amShowing?.value = true
        // Observers are registered on every resume; onStop removes them so a later resume does not
        // leave duplicate observers on the same LiveData.
        updateUI()
        // 初始化图标
        GlideUtil.loadCircleImage(context, perfUtil.getString("tit_icon", titleIcon), binding?.workbenchUserIcon)
        //查询用户认证
        viewModel?.getUserIsCertification(perfUtil.getString("token_type", "")!!, perfUtil.getString("access_token", "")!!, perfUtil.getBoolean("isWxLogin", false), perfUtil.getString("openId", "")!!, perfUtil.getString("unionId", "")!!, true)
    }

    /**
     * 更新UI
     * */
    private fun updateUI() {
        //处理RefreshToken
        viewModel?.refreshTokenMessage?.observe(this) { result ->
            if (result!!) {
                // Runs only when the emitted flag is true; after a successful refresh, the
                // certification query is re-sent with the token values freshly read from perfUtil.
                refreshToken(object : FragmentTokenCallBack {
                    override fun onSuccess() {
                        //刷新Token成功，查询用户认证
                        viewModel?.getUserIsCertification(perfUtil.getString("token_type", "")!!, perfUtil.getString("access_token", "")!!, perfUtil.getBoolean("isWxLogin", false), perfUtil.getString("openId", "")!!, perfUtil.getString("unionId", "")!!, true)
                    }
                })
            }
        }
        //用户认证
        viewModel?.certificationMessage?.observe(this) { result ->
            if (!result) {
                //未认证
                ZTKYDialog.showCertificationStatusDialog(activity, "用户须知", "根据公司相关要求，同时为了方便用户进行使用，需要用户进行实名认证，认证过程中用户所输入的个人信息都将进行加密处理，公司会严格保护用户的信息安全。", "去认证", "返回登录/注册", object : ZTKYDialog.ChildViewOnclick {
                    override fun onConfirmClick() {
                        startActivity(RegisterUserInfoActivity::class.java)
                    }
                }, object : ZTKYDialog.ChildViewOnclick {
                    // Starts login first, then wipes every stored preference and finishes the host
                    // activity, so the user returns without cached credentials.
                    override fun onConfirmClick() {
                        startActivity(LoginActivity::class.java)
                        perfUtil.clearAll()
                        activity.finish()
                    }
                })
            }
            //刷新完成
            if (binding?.workbenchRefresh?.isRefreshing!!) {
                // Certification results end the pull-to-refresh started by the listener in
                // initRefresh, whether the user is certified or not.
                binding?.workbenchRefresh?.finishRefresh()
            }
        }
        //用户个人信息
        viewModel?.userInfoMessage?.observe(this) { model ->
            model.run {
                // Each profile field is cached under its own key, and then events 1/"refreshUser"
                // and 1/"refreshApp" are sent so their listeners can reload from these values.
                perfUtil.putString("personalCode", model.personalCode)
                perfUtil.putString("positionName", model.positionName)
                perfUtil.putString("userAddr", model.userAddr)
                perfUtil.putString("userEmail", model.userEmail)
                perfUtil.putString("personalName", model.personalName)
                perfUtil.putString("userMobnum", model.userMobnum)
                perfUtil.putString("userAcct", model.userAcct)
                perfUtil.putString("orgBrnchName", model.orgBrnchName)
                perfUtil.putString("userName", model.userName)
                perfUtil.putString("company", model.company)
                perfUtil.putString("psEmpNo", model.psEmpNo)
                EventManager.getInstance().sendEvent(1, "refreshUser")
                EventManager.getInstance().sendEvent(1, "refreshApp")
            }
        }
        //加密key
        viewModel?.secreteKeyMessage?.observe(this) { map ->
            if (binding?.workbenchTopCode?.text != map["secret"]) {
                // Animates only when the new secret differs from the displayed one, so repeated
                // emissions of the same code do not flash the view.
                ShowAndHideAnimUtil.startAnim(binding?.workbenchTopCode!!)
            }
            binding?.workbenchTopCode?.text = map["secret"]!!
            binding?.workbenchCodeTopProgress?.max = map["timeout"]!!.toInt()
            // Progress is timeout minus expire, both parsed from map strings; for example timeout
            // "30" and expire "10" give max 30 and progress 20.
            binding?.workbenchCodeTopProgress?.progress = map["timeout"]!!.toInt() - map["expire"]!!.toInt()
        }
        //绑定openId
        viewModel?.addOpenIdMessage?.observe(this) { result ->
            if (result) {
                //刷新openId成功
                perfUtil.putBoolean("isWxLogin", false)
            }
        }
    }

    /**
     * 初始化切换动画
     * */
    private fun initScrollShowAndHide() {
        // Shows the top show/hide layout once at setup; the binding must already hold that view,
        // or the non-null assertion throws.
        ShowAndHideAnimUtil.showAnim(binding?.workbenchTopShowHideLayout!!)
        //设置下拉刷新可用
        binding?.workbenchRefresh?.setEnableRefresh(true)
    }

    /**
     * 获取code
     * */
    private fun getCode() {
        //验证码
        binding?.workbenchCode?.setOnLongClickListener {
            // Copies the trimmed code text as plain text; returning true consumes the long-press
            // so no click follows.
            val clipData = ClipData.newPlainText("Label", binding?.workbenchCode!!.text.toString().trim())
            cm.setPrimaryClip(clipData)//这种就实现复制功能了
            toast("动态验证码已复制到剪贴板")
            true
        }
        //顶部验证码
        binding?.workbenchTopCode?.setOnLongClickListener {
            // Same copy behaviour as above, for the code shown in the top bar.
            val clipData = ClipData.newPlainText("Label", binding?.workbenchTopCode!!.text.toString().trim())
            cm.setPrimaryClip(clipData)//这种就实现复制功能了
            toast("动态验证码已复制到剪贴板")
            true
        }
    }

    /**
     * 初始化刷新
     * */
    private fun initRefresh() {
        binding?.workbenchRefresh?.setEnableLoadMore(false)//取消滑动加载功能
        // A pull re-sends the same certification query as onResume, and the certification observer
        // finishes the refresh.
        binding?.workbenchRefresh?.setOnRefreshListener {
            //查询用户认证
            viewModel?.getUserIsCertification(perfUtil.getString("token_type", "")!!, perfUtil.getString("access_token", "")!!, perfUtil.getBoolean("isWxLogin", false), perfUtil.getString("openId", "")!!, perfUtil.getString("unionId", "")!!, true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the observers that updateUI added to all five LiveData messages.
        viewModel?.refreshTokenMessage?.removeObservers(this)
        viewModel?.secreteKeyMessage?.removeObservers(this)
        viewModel?.userInfoMessage?.removeObservers(this)
        viewModel?.certificationMessage?.removeObservers(this)
        viewModel?.addOpenIdMessage?.removeObservers(this)
        // This pairs with initView and onResume setting amShowing to true.
        viewModel?.amShowing?.value = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is closed only on destroy, not on stop, so it keeps running while the fragment
        // is merely hidden.
        viewModel?.closeTimer()
    }

    /**
     * 中间选项卡
     * */
    private fun initCenterTabPager() {
        // Uses the activity's view tree, not this fragment's layout, to reach the shared bottom
        // bar.
        find = activity?.findViewById<ZTKYBottomTabBar>(R.id.menu_bottom_tab_bar)

        // tabTexts holds one label, so a single tab at position 0 is created.
        for (i in tabTexts) {
            tabs.add(TabEntity(i))
        }

        binding?.workbenchCenterTableLayout?.setTabData(tabs)
        binding?.workbenchCenterTableLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Only position 0 is handled: it makes the bottom bar visible and shows the
                // recommend fragment, and any other position does nothing.
                when (position) {
                    0 -> {
                        find?.visibility = View.VISIBLE
                        childFragmentManager.beginTransaction().show(recommendFragment).commit()
                    }
                }
            }

            // Reselecting a tab is deliberately ignored.
            override fun onTabReselect(position: Int) {

            }
        })


    }
}
