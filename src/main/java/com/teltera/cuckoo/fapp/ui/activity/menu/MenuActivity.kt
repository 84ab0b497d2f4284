/*
 * Hosts the two main tabs, a workbench fragment and a "my" fragment, in one container and switches
 * between them with a bottom tab bar. Both fragments are added once, and each tab click shows one
 * and hides the other, so both keep their views. Choosing the second tab also posts a
 * "refreshUser" event. menuOnclick maps button ids from both tabs to the screens they open.
 * onKeyDown takes over the back key: the first press shows a hint, and a second press within two
 * seconds exits the whole app.
 */
package com.teltera.cuckoo.fapp.ui.activity.menu

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import com.brivitro.framework.EventManager
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.tools.DisplayUtil
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.base.BaseApplication
import com.teltera.cuckoo.fapp.databinding.ActivityMenuBinding
import com.teltera.cuckoo.fapp.ui.activity.MoreNewsActivity
import com.teltera.cuckoo.fapp.ui.activity.SearchActivity
import com.teltera.cuckoo.fapp.ui.activity.my.AboutActivity
import com.teltera.cuckoo.fapp.ui.activity.my.HelpActivity
import com.teltera.cuckoo.fapp.ui.activity.my.LoginHistoryActivity
import com.teltera.cuckoo.fapp.ui.activity.my.PersonInfoActivity
import com.teltera.cuckoo.fapp.ui.activity.my.SettingActivity
import com.teltera.cuckoo.fapp.ui.fragment.my.TabMyFragment
import com.teltera.cuckoo.fapp.ui.fragment.workbench.TabWorkbenchFragment
import java.util.Date
import kotlin.math.absoluteValue

class MenuActivity : BaseActivity<ActivityMenuBinding, LegoViewModel>() {

    /**
     * Time of the last back press that showed the exit hint, in milliseconds cut down to Int; it
     * is 0 until the first press.
     */
    private var exitTime = 0
    /**
     * Index of the tab last clicked in the bottom bar; the tab listener sets it and onKeyDown
     * reads it.
     */
    private var indexBox = 0
    var currentFragment = false
    private val tabWorkbenchFragment: TabWorkbenchFragment by lazy {
        TabWorkbenchFragment()
    }
    private val tabMyFragment: TabMyFragment by lazy {
        TabMyFragment()
    }

    override fun getContentViewId() =
        R.layout.activity_menu

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val statusBarHeight = DisplayUtil.getStatusBarHeight()
        // Saves the status bar height plus 20 in perfUtil under "statusBarHeight".
        perfUtil.putInt("statusBarHeight", statusBarHeight + 20)

        // Fragments are added only when there is no saved state. Both go into menu_content in one
        // transaction and sit on top of each other, and show/hide later sets which one is visible
        // instead of replace.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.menu_content, tabWorkbenchFragment)
                .add(R.id.menu_content, tabMyFragment)
                .commit()
        }

        // The tabs are built on every call, including after recreation, so the click listener is
        // always attached.
        initFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
    }

    fun menuOnclick(view: View) {
        when (view.id) {
            R.id.workbench_search_btn -> {
                startActivity(SearchActivity::class.java)
                // Search opens with a slide-up transition instead of the default one.
                overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top)
            }
            R.id.workbench_user_icon -> {
                toPersonInfo()
            }
            R.id.workbench_news_tip1 -> {
                startActivity(MoreNewsActivity::class.java)
            }
            R.id.my_login_history_btn -> {
                startActivity(LoginHistoryActivity::class.java)
            }
            R.id.my_user_info_btn -> {
                startActivity(PersonInfoActivity::class.java)
            }
            R.id.my_setting_btn -> {
                startActivity(SettingActivity::class.java)
            }
            R.id.my_help_btn -> {
                startActivity(HelpActivity::class.java)
            }
            R.id.my_about_btn -> {
                startActivity(AboutActivity::class.java)
            }

        }
    }

    private fun toPersonInfo() {
        // Shared-element scene transitions need API 21, so older devices get a plain start.
        if (Build.VERSION.SDK_INT < 21) {
            startActivity(PersonInfoActivity::class.java)
        } else {
            // Animates the user icon into PersonInfoActivity as a shared element named
            // "activityTransform"; the target layout must use the same transition name for the
            // animation to connect.
            val options = ActivityOptions
                .makeSceneTransitionAnimation(
                    this,
                    findViewById(R.id.workbench_user_icon),
                    "activityTransform"
                ).toBundle()
            startActivity(Intent(this, PersonInfoActivity::class.java), options)
        }
    }

    private fun initFragment() {
        // addItemView returns the bar itself, which is why the second tab is added on its result.
        // Tabs get their indices in the order they are added: 0 for workbench and 1 for "my".
        val addItemView = binding?.menuBottomTabBar?.addItemView(
            R.string.tab_workbench,
            R.mipmap.tab_workbench_unselect,
            R.mipmap.tab_workbench_select
        )

        val addItemView1 = addItemView?.addItemView(
            R.string.tab_my,
            R.mipmap.tab_my_unselect,
            R.mipmap.tab_my_select
        )

        addItemView1?.addTabClickListener { index ->
            indexBox = index
            when (index) {
                0 -> {
                    supportFragmentManager.beginTransaction()
                        .show(tabWorkbenchFragment)
                        .hide(tabMyFragment)
                        .commit()
                }
                1 -> {
                    supportFragmentManager.beginTransaction()
                        .hide(tabWorkbenchFragment)
                        .show(tabMyFragment)
                        .commit()
                    // Posts event 1 with "refreshUser" every time the second tab is chosen.
                    EventManager.getInstance().sendEvent(1, "refreshUser")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK && data != null) {
            // 4098 is the request code whose result carries the scanned text under "result".
            if (requestCode == 4098) {
                val result = data.getStringExtra("result")
                Log.e("TAG", "onActivityResult: $result")
                toast(result)
            }
        } else {
            // Any result that is not OK or has no data ends here and shows the "no scan" toast,
            // whatever its request code.
            toast("没有扫描")
        }
    }

    /**
     * Left empty so the default back handling does not finish this activity; exiting is handled in
     * onKeyDown.
     */
    override fun onBackPressed() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Back pops the fragment back stack first, but only when indexBox is 2 and the stack is
        // not empty.
        if (indexBox == 2 && keyCode == KeyEvent.KEYCODE_BACK && supportFragmentManager.backStackEntryCount > 0) { //表示按返回键 时的操作
            supportFragmentManager.popBackStack()
        } else if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键 时的操作
            // Example: a press at time t, far from exitTime, gives a gap above 2000, so the hint
            // shows and exitTime becomes t. A second press at t+1500 gives 1500, so exitApp runs;
            // a press at t+2500 shows the hint again instead.
            val tempTime = Date().time.toInt().absoluteValue
            val duration = tempTime - exitTime
            if (duration.absoluteValue > 2000) {
                toast("再次返回退出快运+")
                exitTime = tempTime
            } else {
                BaseApplication.exitApp()
            }
            // Returning true consumes the back key, so the superclass never handles it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
