/*
 * Shows a web page, taken from the launch intent's "url" extra, inside a WebView under a toolbar.
 * onCreate inflates the view binding, sets the content view and passes the url to showWeb. showWeb
 * reads the "title" extra, sets up the WebView, installs a WebViewClient and then loads the page.
 * The client keeps the toolbar title in step with the page and handles every navigation itself:
 * payment-scheme links go out to other apps through ACTION_VIEW intents, and http(s) links load in
 * the same WebView. Both the toolbar back button and the system back key go back through page
 * history before leaving.
 */
package com.teltera.cuckoo.fapp.ui.activity.cpic

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.databinding.ActivityCustomWebBinding

class CustomWebActivity : AppCompatActivity() {

    var binding: ActivityCustomWebBinding? = null

    var url: String? = ""
    var title: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tryCreateViewBindingAndViewModel()
        if (binding != null) {
            setContentView(binding!!.root)
        } else {
            setContentView(R.layout.activity_custom_web)
        }
        // When the "url" extra is missing this is null, and showWeb then skips the final loadUrl,
        // leaving the WebView empty.
        url = intent.getStringExtra("url")
        showWeb(url)
    }

    private fun tryCreateViewBindingAndViewModel() {
        binding = ActivityCustomWebBinding.inflate(layoutInflater)
    }

    /**
     * 加载网页
     * @param encodeUrl String
     */
    private fun showWeb(encodeUrl: String?) {
        url = encodeUrl
        // The intent's title is kept in the field so that onPageFinished can fall back to it when
        // the page gives no usable title.
        title = intent.getStringExtra("title")

        binding?.webToolbar?.setTitle(title)
        binding?.webToolbar?.setOnBackClickListener {

            // On the first page the toolbar back button finishes the activity; on later pages it
            // goes back one page.
            if (binding?.wvWebview?.canGoBack() != true) {
                finish()
            }

            binding?.wvWebview?.goBack()
        }

        Log.e("TAG", "initView: " + url)


        val settings = binding?.wvWebview?.settings
        settings?.setJavaScriptEnabled(true)
        settings?.setAllowFileAccess(true)//设置可以访问文件
        settings?.setAllowFileAccessFromFileURLs(false)
        settings?.setAllowUniversalAccessFromFileURLs(false)
        settings?.setSupportZoom(true) //是否可以缩放，默认true
        settings?.setUseWideViewPort(true) //是否支持viewport属性，默认值 false,页面通过`<meta name="viewport" ... />`自适应手机屏幕
        settings?.setBuiltInZoomControls(true) //是否显示缩放按钮，默认false
        settings?.setLoadWithOverviewMode(true) //是否使用overview mode加载页面，默认false 当页面宽度大于WebView宽度时，缩小使页面宽度等于WebView宽度
        settings?.setAppCacheEnabled(true) //是否使用缓存
        settings?.setDomStorageEnabled(true) //DOM Storage
        settings?.setDatabaseEnabled(true)
        settings?.setCacheMode(WebSettings.LOAD_DEFAULT)//缓存模式
        binding?.wvWebview?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                val title = view?.title
                Log.e("TAG", "onPageFinished: " + title)
                // An empty title, or a title equal to the loaded url, counts as missing, so the
                // toolbar shows the intent's title instead of raw url text.
                if (title == "" || title == url) {
                    binding?.webToolbar?.setTitle(this@CustomWebActivity.title)
                } else {
                    binding?.webToolbar?.setTitle(view?.title)
                }
            }

            // Every branch returns true, so the WebView never navigates on its own. http and https
            // links are reloaded explicitly through loadUrl, and any other scheme is taken without
            // being opened.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                Log.e("TAG", "shouldOverrideUrlLoading: url:" + url)
                val activity: Activity = this@CustomWebActivity
                // weixin pay links are passed to whichever app handles the scheme through
                // ACTION_VIEW; unlike the branch below, there is no catch here.
                if (url.startsWith("weixin://wap/pay?")) { //微信支付链接交给微信客户端处理
                    val ali_intent = Intent()
                    ali_intent.action = Intent.ACTION_VIEW
                    ali_intent.data = Uri.parse(url)
                    activity.startActivity(ali_intent)
                    return true
                }
                // startActivity throws when no app handles the scheme. The catch then shows a
                // dialog whose positive button opens a fixed https page and whose negative button
                // only closes the dialog.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        AlertDialog.Builder(activity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装") { dialog, which ->
                                val alipayUrl = Uri.parse("https://d.alipay.com")
                                activity.startActivity(Intent(Intent.ACTION_VIEW, alipayUrl))
                            }.setNegativeButton("取消", null).show()
                    }
                    return true
                }
                // startsWith("http") already matches https urls as well.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view?.loadUrl(url)
                    return true
                }
                return true
            }
        }
        // The page is loaded last, after the client is installed, so the first load also goes
        // through shouldOverrideUrlLoading and onPageFinished.
        url?.let { binding?.wvWebview?.loadUrl(it) }
    }

    override fun onBackPressed() {
        // The system back key goes back through page history and falls through to the default
        // behaviour, which closes the activity, only on the first page.
        if (binding?.wvWebview?.canGoBack() == true) {
            binding?.wvWebview?.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
