/*
 * Shows an error summary passed in the launching intent and hands it to the view model. It then
 * immediately routes to the main activity and calls the application exit helper.
 */
package com.teltera.cuckoo.fapp.common.tools.error

import android.os.Bundle
import com.teltera.cuckoo.fapp.common.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.base.BaseApplication
import com.teltera.cuckoo.fapp.common.databinding.ActivityLogViewerBinding
import com.teltera.cuckoo.fapp.common.viewModel.ErrorActivityViewModel

class ErrorViewerActivity : BaseActivity<ActivityLogViewerBinding, ErrorActivityViewModel>() {

    override fun getContentViewId(): Int {
        return R.layout.activity_log_viewer
    }


    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        // A missing or empty log_summary skips the display and the view model, but the routing and
        // exit below still run.
        intent.getStringExtra("log_summary")?.let {
            if (it.isNotEmpty()) {
                binding?.textLog?.text = it
                updateUI(it)
            }
        }
        startWithRouter("/app/MainActivity")
        BaseApplication.exitApp()
    }

    private fun updateUI(data:String){
        // Any exception from the view model is caught and reported only as a toast.
        try {
         viewModel?.addErrorText(data)
        }catch (e:Exception){
            toast("网络异常")
        }
    }
}
