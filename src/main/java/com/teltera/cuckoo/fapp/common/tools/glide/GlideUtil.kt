/*
 * Wraps Glide so screens can load remote URLs or drawable resources into an ImageView with one
 * call. Each load method builds its own RequestOptions, most with the shared refresh image as
 * placeholder and error drawable, then runs
 * Glide.with(context).load(source).apply(options).into(view). The methods differ only in source
 * type, cropping, corner rounding and caching. No state is kept between calls, so they can be
 * called in any order.
 */
package com.teltera.cuckoo.fapp.common.tools.glide

import android.content.Context
import android.util.TypedValue
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.teltera.cuckoo.fapp.common.R

object GlideUtil {
    /**
     * Callback pair for a picture-save action: the failure path gets an error text and the success
     * path gets the saved file's path.
     */
    interface OnSavePictureClickListener {
        fun onFailure(error: String)
        fun onSuccess(filePath: String)
    }

    fun loadCircleImage(context: Context?, url: String?, view: ImageView?) {
        val options = RequestOptions()
                .placeholder(R.mipmap.msg_img_refresh)
                .error(R.mipmap.msg_img_refresh)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .circleCrop()
                .dontAnimate()
        // The !! on context and view throws NullPointerException when either is null, before Glide
        // starts any request.
        Glide.with(context!!)
                .load(url)
                .apply(options)
                .into(view!!)
    }

    /**
     * corners is passed to RoundedCorners, which reads it as a radius in pixels, not dp, so a
     * caller passing 20 gets 20 pixels at any screen density.
     */
    fun loadRoundImage(context: Context?, url: String?, imageView: ImageView?, corners: Int) {
        val options = RequestOptions()
                .placeholder(R.mipmap.msg_img_refresh)
                .error(R.mipmap.msg_img_refresh)
                .fitCenter()//等比缩放图片
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(RoundedCorners(corners))
                .dontAnimate()
        Glide.with(context!!)
                .load(url)
                .apply(options)
                .into(imageView!!)
    }

    /**
     * res is a drawable or mipmap resource id rather than a URL. CenterCrop runs before
     * RoundedCorners, so the image is first cropped to fill the view and the corners are then cut
     * on that cropped bitmap.
     */
    fun loadLocalRoundImage(context: Context?, res: Int, imageView: ImageView?, corners: Int) {
        val options = RequestOptions()
                .placeholder(R.mipmap.msg_img_refresh)
                .error(R.mipmap.msg_img_refresh)
                .fitCenter()//等比缩放图片
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(
                        CenterCrop(),
                        RoundedCorners(corners)
                )
                .dontAnimate()
        Glide.with(context!!)
                .load(res)
                .apply(options)
                .into(imageView!!)
    }

    fun loadImage(context: Context?, url: String?, view: ImageView?) {
        val options = RequestOptions()
                .placeholder(R.mipmap.msg_img_refresh)
                .error(R.mipmap.msg_img_refresh)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
        Glide.with(context!!)
                .load(url)
                .apply(options)
                .into(view!!)
    }

    fun loadLocalImage(context: Context?, res: Int, view: ImageView?) {
        val options = RequestOptions()
                .placeholder(R.mipmap.msg_img_refresh)
                .error(R.mipmap.msg_img_refresh)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
        Glide.with(context!!)
                .load(res)
                .apply(options)
                .into(view!!)
    }

    /**
     * skipMemoryCache(true) only bypasses the memory cache. No disk strategy is set, so Glide's
     * default disk caching still applies.
     */
    fun loadImageNoCache(context: Context?, url: String?, view: ImageView?) {
        val options = RequestOptions()
                .placeholder(R.mipmap.msg_img_refresh)
                .skipMemoryCache(true)
                .error(R.mipmap.msg_img_refresh)
        Glide.with(context!!)
                .load(url).apply(options)
                .into(view!!)
    }

    fun loadStickerImage(context: Context?, url: String?, view: ImageView?) {
        // These are empty options, so Glide's defaults apply: there is no placeholder while
        // loading and no error image on failure.
        val options = RequestOptions()
        Glide.with(context!!)
            .load(url).apply(options)
            .into(view!!)
    }

    fun loadSticker(context: Context?, url: String?, view: ImageView?) {
        // Only an error image is set, so the view shows nothing while the request is pending.
        val options = RequestOptions()
            .error(R.mipmap.msg_img_refresh)
        Glide.with(context!!)
            .load(url).apply(options)
            .into(view!!)
    }



    /**
     * applyDimension multiplies by the screen density, and toInt truncates rather than rounds; for
     * example, 10dp at density 2.75 gives 27.5, which becomes 27.
     */
    private fun dp2px(context: Context, dpVal: Float): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.resources.displayMetrics
        ).toInt()
    }


    /**
     * sp转化为px
     */
    fun sp2px(context: Context, spValue: Float): Int {
        // scaledDensity includes the user's font-size setting, so the result grows when the system
        // font is enlarged.
        val fontScale = context.resources.displayMetrics.scaledDensity
        // Adding 0.5 before toInt rounds to the nearest pixel; for example, 14sp at 2.75 gives
        // 38.5 + 0.5 = 39.0, which becomes 39.
        return (spValue * fontScale + 0.5f).toInt()
    }
}
