package com.teltera.cuckoo.fapp.common.tools.glide

import android.content.Context
import android.widget.ImageView

import com.brivitro.framework.net.Networking
import com.youth.banner.loader.ImageLoader

class GlideImageLoader : ImageLoader() {
    /**
     * Every banner image gets a fixed 20-pixel corner radius; a null path turns into the text
     * "null".
     */
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // 使用glide框架加载指定url下的图片 (the server setting, when given, serves the fixed banner addresses)
        GlideUtil.loadRoundImage(context, Networking.serverUrl(path.toString()), imageView, 20)
    }
}
