/*
 * Lets the user draw a signature on signatureLinePath, using a pen color and width taken from the
 * intent, then sends the result back through SignatureRNModule.setSignatureResult. Saving sends
 * the drawing as Base64 PNG text, while the back button and system back both send null.
 */
package com.teltera.cuckoo.fapp.common.rn

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.common.R
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.databinding.ActivitySignatureBinding
import com.teltera.cuckoo.fapp.common.rn.rnBridge.SignatureRNModule
import java.io.ByteArrayOutputStream
import java.io.IOException

class SignatureActivity: BaseActivity<ActivitySignatureBinding,LegoViewModel>() {

    override fun getContentViewId() = R.layout.activity_signature

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val penColor = intent.getStringExtra("penColor")
        // Width defaults to 10 when the extra is absent.
        val paintWidth = intent.getIntExtra("paintWidth", 10)
        Log.e("TAG", "initView-penColor 颜色值: " + penColor)

        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as an
        // unknown color name; a null or empty value gives black.
        if (penColor != null && penColor != "") {
            binding?.signatureLinePath?.setPenColor(Color.parseColor(penColor))
        }else{
            binding?.signatureLinePath?.setPenColor(Color.BLACK)
        }
        binding?.signatureLinePath?.setPaintWidth(paintWidth)
    }

     /**
      * Click handler for the three bottom buttons; the again button only clears the drawing and
      * leaves the screen open.
      */
     fun onClackView(view: View) {
       when(view.id){
            R.id.signature_bottom_btn_back -> {
                finish()
                SignatureRNModule.setSignatureResult(null)
            }

            R.id.signature_bottom_btn_again -> binding?.signatureLinePath?.clear()
            R.id.signature_bottom_btn_save -> {
                // With a null binding the bitmap is null, so null is sent, the same as cancelling.
                val bitmap = binding?.signatureLinePath?.getCachebBitmap(true, 100)
                val bitmapStr = bitmapToBase64(bitmap)
                SignatureRNModule.setSignatureResult(bitmapStr)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        SignatureRNModule.setSignatureResult(null)
        binding?.signatureLinePath?.clear()
    }

    //bitmap转Base64
    private fun bitmapToBase64(bitmap: Bitmap?): String? {
        // Returns null for a null bitmap or after an IOException; PNG is lossless, so the quality
        // of 100 has no effect, and Base64.DEFAULT breaks the output into lines.
        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                baos.flush()
                baos.close()
                val bitmapBytes = baos.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (baos != null) {
                    baos.flush()
                    baos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }


}
