/*
 * Shows one news item: it reads the item id from the launching intent, asks the view model for it
 * with the stored token type and access token, and renders the returned date and HTML body. A
 * token-refresh signal from the view model triggers a token refresh and then repeats the same
 * request.
 */
package com.teltera.cuckoo.fapp.ui.activity

import android.os.Build
import android.os.Bundle
import android.text.Html

import androidx.lifecycle.Observer

import com.brivitro.framework.tools.DateUtil
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.viewModel.NewsInfoActivityViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityNewsInfoBinding

class NewsInfoActivity : BaseActivity<ActivityNewsInfoBinding, NewsInfoActivityViewModel>() {
    /**
     * updateUI attaches the observers before the request is sent, so the reply and any refresh
     * signal already have a listener. A missing "id" extra becomes 0.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        updateUI()
        println("--------新闻id--->${intent.getIntExtra("id", 0)}")
        viewModel?.getNewInfo(perfUtil.getString("token_type", "")!!,perfUtil.getString("access_token", "")!!,intent.getIntExtra("id", 0))
    }

    private fun updateUI() {
        // A true value means the token must be renewed. After refreshToken succeeds, the token
        // type and access token are read again from preferences, so the retry uses the renewed
        // values.
        viewModel?.refreshTokenMessage?.observe(this, Observer {
            if (it) {
                refreshToken(object: BaseActivity.ActivityTokenCallBack{
                    override fun onSuccess() {
                        viewModel?.getNewInfo(perfUtil.getString("token_type", "")!!,perfUtil.getString("access_token", "")!!,intent.getIntExtra("id", 0))
                    }
                })
            }
        })
        viewModel?.newsInfoMessage?.observe(this, Observer {
            binding?.newsInfoTime?.text=DateUtil.formatDate(it.createDate)
            // API 24 (N) and later take a flags argument, and FROM_HTML_MODE_LEGACY keeps the
            // older parsing behaviour. Earlier releases use the one-argument form.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                binding?.newInfoContent?.text= Html.fromHtml(it.infDescribe,Html.FROM_HTML_MODE_LEGACY)
            }else{
                binding?.newInfoContent?.text=Html.fromHtml(it.infDescribe)
            }
        })
    }
    override fun onDestroy() {
        super.onDestroy()
        // Detaches both observers from this activity when it is destroyed.
        viewModel?.refreshTokenMessage?.removeObservers(this)
        viewModel?.newsInfoMessage?.removeObservers(this)
    }
    override fun getContentViewId(): Int {
        return R.layout.activity_news_info
    }
}
