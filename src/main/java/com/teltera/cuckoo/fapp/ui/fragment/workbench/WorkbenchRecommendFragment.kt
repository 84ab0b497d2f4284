/*
 * Shows the recommended workbench tab: an auto-playing image carousel of fixed banner URLs, a
 * vertically scrolling ticker of news titles, and a four-column grid of common apps that always
 * ends with a "more" entry. LiveData observers are attached in onResume and removed in onStop. The
 * token-refresh observer calls getData once a refresh succeeds, and a "refreshApp" event calls it
 * too. Tapping an app opens a web URL, an RN screen or a WeChat mini program depending on appType,
 * except that the "pcgp" code starts a registration status query instead.
 */
package com.teltera.cuckoo.fapp.ui.fragment.workbench

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import com.brivitro.framework.Event
import com.brivitro.framework.upgrade.UpgradeManager
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.adapter.CommonAppAdapter
import com.teltera.cuckoo.fapp.common.base.BaseFragment
import com.teltera.cuckoo.fapp.common.rn.RNActivity
import com.teltera.cuckoo.fapp.common.tools.UpgradeUtils
import com.teltera.cuckoo.fapp.common.tools.WxUtil
import com.teltera.cuckoo.fapp.common.tools.glide.GlideImageLoader
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.CommonAppResultDataModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.NewsResultDataModel
import com.teltera.cuckoo.fapp.common.viewModel.WorkbenchRecommendFragmentViewModel
import com.teltera.cuckoo.fapp.databinding.FragmentWorkbenchRecommendBinding
import com.teltera.cuckoo.fapp.ui.activity.ApplicationCenterActivity
import com.teltera.cuckoo.fapp.ui.activity.NewsInfoActivity

/**
 * 推荐（工作台）
 */
class WorkbenchRecommendFragment : BaseFragment<FragmentWorkbenchRecommendBinding, WorkbenchRecommendFragmentViewModel>() {

    /**
     * The adapter holds this same list instance, so the observer rewrites its contents in place
     * and then notifies the adapter rather than replacing the list.
     */
    private val commonApplications: ArrayList<CommonAppResultDataModel> = arrayListOf()
    /**
     * Appended after every refresh so it is always the last grid item; the click handler opens the
     * application center for that last position.
     */
    private val defaultCommonAppResultDataModel = CommonAppResultDataModel("更多")
    private val testCommonAppResultDataModel = CommonAppResultDataModel("调试页面")
    /**
     * Lazy, so the adapter is built on first use in initBottomLayout and stays bound to
     * commonApplications.
     */
    private val bottomAdapter by lazy {
        CommonAppAdapter(commonApplications, R.layout.workbench_bottom_menu_item)
    }

    //轮播图数据集合
    private val bannerList: ArrayList<String> = arrayListOf(
            "https://cdn.example/banner/banner_1.png",
            "https://cdn.example/banner/banner_2.png",
            "https://cdn.example/banner/banner_3.png")
    //滚动组件数据集合
    private val textBannerList: ArrayList<String> = arrayListOf("动态正在加载中...")
    //点击的Banner
    private val newList: ArrayList<NewsResultDataModel> = arrayListOf()

    override fun getContentViewId(): Int {
        return R.layout.fragment_workbench_recommend
    }

    override fun enableEvent(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        //图片轮播
        initImgBanner()
        //上下滚动组件
        initTextBanner()
        //初始化底部菜单
        initBottomLayout()
        //版本升级
        try {
            // initUpgrade runs before checkUpgrade; any exception from either is swallowed so view
            // setup still completes.
            UpgradeUtils.initUpgrade(activity)
            UpgradeManager.getInstance().checkUpgrade(activity)
        } catch (e: Exception) {
        }

    }

    override fun onResume() {
        super.onResume()
        // Observers are registered on every resume and removed in onStop, so each visible period
        // has exactly one set and callbacks are not duplicated.
        upDateUI()
        binding?.workbenchTextBanner?.startViewAnimator()
        binding?.workbenchImgBanner?.startAutoPlay()
    }

    private fun upDateUI() {
        viewModel?.refreshTokenMessage?.observe(this, Observer {
            if (it) {
                refreshToken(object : BaseFragment.FragmentTokenCallBack {
                    override fun onSuccess() {
                        getData()
                    }
                })
            }
        })
        viewModel?.commonAppMessage?.observe(this, Observer {
            commonApplications.clear()
            commonApplications.addAll(it)
            // Inserting at size appends: three apps from the server give a four-item list with
            // "更多" at index 3.
            commonApplications.add(commonApplications.size, defaultCommonAppResultDataModel)
            bottomAdapter.notifyDataSetChanged()
        })
        viewModel?.newsMessage?.observe(this, Observer {
            // Both lists are cleared and refilled in the same order, so ticker position i maps to
            // newList[i] when a title is tapped.
            textBannerList.clear()
            newList.clear()
            for (newsResultDataModel in it) {
                textBannerList.add(newsResultDataModel.infName)
            }
            newList.addAll(it)
            binding?.workbenchTextBanner?.setDatas(textBannerList)
        })
    }

    /**
     * 初始化图片轮播
     */
    private fun initImgBanner() {
        binding?.workbenchImgBanner?.setImageLoader(GlideImageLoader())//Glide加载图片
        binding?.workbenchImgBanner?.setImages(bannerList)
        binding?.workbenchImgBanner?.setBannerAnimation(Transformer.Default)
        binding?.workbenchImgBanner?.setPadding(30, 20, 30, 0)
        // Each slide stays for 3000 ms before the next one.
        binding?.workbenchImgBanner?.setDelayTime(3000)
        binding?.workbenchImgBanner?.setIndicatorGravity(BannerConfig.CENTER)
        binding?.workbenchImgBanner?.start()
    }

    /**
     * 初始化上下滚动组件
     */
    private fun initTextBanner() {
        // At first only the loading placeholder is shown, and newList is empty, so a tap shows the
        // toast until news arrives.
        binding?.workbenchTextBanner?.setDatas(textBannerList)
        binding?.workbenchTextBanner?.setItemOnClickListener { _, position ->
            if (newList.isNotEmpty()) {
                startActivity(Intent(activity, NewsInfoActivity::class.java).putExtra("id", newList[position].id))
            } else toast("没有获取到新闻资讯，请刷新试试")
        }
    }

    /**
     * 初始化底部菜单
     */
    private fun initBottomLayout() {
        binding?.workbenchRecommendMenuRecycler?.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        binding?.workbenchRecommendMenuRecycler?.adapter = bottomAdapter
        bottomAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == adapter.itemCount - 1) {
                startActivity(ApplicationCenterActivity::class.java)
            } else {
                if (commonApplications[position].appCode=="pcgp"){
                    registrationStatus()
                }else{
                    startUrl(position)
                }
            }
        }
    }

    private fun startUrl(position: Int) {
        // Only "01", "02" and "03" are handled; any other appType does nothing on tap.
        if (commonApplications[position].appType == "01") {/*web页面跳转*/
            val uri = Uri.parse(commonApplications[position].appUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else if (commonApplications[position].appType == "02") {/*RN页面跳转*/
            startActivity(Intent(activity, RNActivity::class.java)
                    .putExtra("rn_url", commonApplications[position].appUrl)
                    .putExtra("rn_name", commonApplications[position].appName))
        } else if (commonApplications[position].appType == "03") {/*微信小程序*/
            WxUtil.startWx(activity, commonApplications[position].appUrl, "")
        }

    }

    override fun onMessageEvent(event: Event<*>?) {
        super.onMessageEvent(event)
        when (event?.msg) {
            "refreshApp" -> {/*刷新工作台*/
                getData()
            }
        }
    }

    private fun getData() {
        // Both credentials come from preferences with empty defaults; the !! throws if getString
        // returns null.
        viewModel?.getCommonApp(perfUtil.getString("token_type", "")!!, perfUtil.getString("access_token", "")!!, 1, 9)
        System.out.println("---------登录accessToken")
    }

    override fun onStop() {
        super.onStop()
        binding?.workbenchTextBanner?.stopViewAnimator()
        binding?.workbenchImgBanner?.stopAutoPlay()
        // Removing the observers here pairs with their registration in onResume, so the next
        // resume starts clean.
        viewModel?.refreshTokenMessage?.removeObservers(this)
        viewModel?.commonAppMessage?.removeObservers(this)
        viewModel?.newsMessage?.removeObservers(this)
    }

    fun registrationStatus() {
        // An empty string is sent when no employee number has been stored.
        val psEmpNo = perfUtil.getString("psEmpNo", "")
        viewModel?.registrationStatus(activity,"queryUserRegStatus", psEmpNo)
    }


}
