/*
 * Draws a laid-out View into an ARGB_8888 bitmap and either returns it or saves it as a JPEG in a
 * QrImg folder, registers the file with MediaStore and shows a toast with the outcome. The two
 * compress methods decode an image from a path or from bytes, shrink it by the divisor from
 * calculateSampleSize and re-encode it as JPEG into a byte array, which is empty when there is no
 * input.
 */
package com.teltera.cuckoo.fapp.common.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.provider.MediaStore
import android.view.View
import com.brivitro.framework.tools.DateUtil
import com.brivitro.framework.ui.ZTPToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

object ViewToImgUtil {

    /**
     * The view must already have a nonzero width and height, because createBitmap throws for zero
     * sizes.
     */
    fun viewToImageBitmap(view: View, context: Context): Bitmap {
        // 创建对应大小的bitmap
        val bitmap = Bitmap.createBitmap(
            view.width, view.height, Bitmap.Config.ARGB_8888
        )
        // 创建对应bitmap的画布
        val canvas = Canvas(bitmap)
        // 把view中的内容绘制在画布上
        view.layout(0, 0, view.width, view.height)
        view.draw(canvas)

        val m = Matrix()
        // An identity Matrix means the returned bitmap keeps the drawn size and content.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)

    }

    fun viewSaveToImage(view: View, context: Context) {
        // 创建对应大小的bitmap
        val bitmap = Bitmap.createBitmap(
            view.width, view.height, Bitmap.Config.ARGB_8888
        )
        // 创建对应bitmap的画布
        val canvas = Canvas(bitmap)
        // 把view中的内容绘制在画布上
        view.layout(0, 0, view.width, view.height)
        view.draw(canvas)

        val m = Matrix()
        val b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)

        //保存文件
        val filename = "ZTKY_" + DateUtil.formatUTC(Date()) + ".JPEG"
        // The folder sits in the parent of the app-specific external files directory, and mkdir
        // below creates only this last level.
        val path = context.getExternalFilesDir(null)?.parentFile?.path + "/QrImg"
        try {
            val dirFile = File(path)
            if (!dirFile.exists()) {
                dirFile.mkdir()
            }
            val myCaptureFile = File(path, filename)
            val bos = FileOutputStream(myCaptureFile)
            // use closes the stream after compress, and the toast and gallery insert run only when
            // compress reports success, so a false result ends without any message.
            if (bos.use { b.compress(Bitmap.CompressFormat.JPEG, 90, it) }) {
                ZTPToast.show(context, "保存成功！")
                // The MediaStore entry gets a title built from the current time as formatted by
                // DateUtil.formatUTC.
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    myCaptureFile.absolutePath, "ZtoKy+_" + java.lang.String.valueOf(
                        DateUtil.formatUTC(
                            Date()
                        )
                    ), null
                )
            }
            return
        } catch (e: Exception) {
            ZTPToast.show(context, "保存失败！")
            e.printStackTrace()
        }
    }

    fun imageCompress(
        path: String,
        quality: Int,
        minSize: Long
    ): ByteArray {
        val file = File(path)
        println("------>" + file.exists() + "   " + file.length() + "  " + (file.length() >= 1024 * minSize))
        val baos = ByteArrayOutputStream()
        if (file.exists()) {

            // The path must name an image that BitmapFactory can decode, and the full-size bitmap
            // is loaded into memory first.
            val bitmapOriginal = BitmapFactory.decodeFile(file.toString())
            val samples = calculateSampleSize(bitmapOriginal)
            println("------->未压缩前的长度" + bitmapOriginal.allocationByteCount)
            val width = samples[0]
            val height = samples[1]
            println("------->" + samples[0] + "   " + samples[1])

            val bitmapMini = Bitmap.createScaledBitmap(bitmapOriginal, width, height, false)

            // 压缩程度，返回byte数组
            if (file.length() >= 1024 * minSize) {
                bitmapMini.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            } else {
                bitmapOriginal.compress(Bitmap.CompressFormat.JPEG, 80, baos)
            }

            baos.flush()
            baos.close()
            println("------->压缩后的长度" + baos.toByteArray().size)
        }

        // A missing file yields an empty array.
        return baos.toByteArray()
    }

    @Throws(IOException::class)
    fun imageCompressForByte(
        data: ByteArray,
        quality: Int
    ): ByteArray {
        val baos = ByteArrayOutputStream()
        // Empty input skips decoding and returns an empty array, while non-empty data must decode
        // as an image.
        if (data.isNotEmpty()) {

            val bitmapOriginal = BitmapFactory.decodeByteArray(data, 0, data.size)
            val samples = calculateSampleSize(bitmapOriginal)
            println("------->未压缩前的长度" + bitmapOriginal.allocationByteCount)
            val width = samples[0]
            val height = samples[1]
            println("------->" + samples[0] + "   " + samples[1])

            val bitmapMini = Bitmap.createScaledBitmap(bitmapOriginal, width, height, false)

            // 压缩程度固定为80，返回byte数组
            bitmapMini.compress(Bitmap.CompressFormat.JPEG, 80, baos)
            baos.flush()
            baos.close()
            println("------->压缩后的长度" + baos.toByteArray().size)
        }

        return baos.toByteArray()
    }

    /**
     * 计算缩放的倍数，返回缩放后的 width，heigth
     */
    private fun calculateSampleSize(bitmapOriginal: Bitmap): IntArray {

        var samples = 0
        val outWidth = IntArray(2)
        val width = bitmapOriginal.width
        val height = bitmapOriginal.height
        // The longer side divided by 1000 and rounded half up gives the divisor, which is at least
        // 1: 3000x2000 gives 3.0, which becomes 3 and yields 1000x666, while 900x1600 gives 1.6,
        // which becomes 2 and yields 450x800; sides under 1000 keep 1, and equal sides take the
        // width branch.
        if (width < height) {
            var f = height.toFloat() / 1000
            if (f < 1) {
                samples = 1
            } else {
                f += 0.5f
                samples = f.toInt()
            }
        } else {
            var f = width.toFloat() / 1000
            if (f < 1) {
                samples = 1
            } else {
                f += 0.5f
                samples = f.toInt()
            }
        }
        outWidth[0] = bitmapOriginal.width / samples
        outWidth[1] = bitmapOriginal.height / samples
        return outWidth
    }
}
