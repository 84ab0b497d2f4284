/*
 * Downsamples an image file and saves it as a JPEG at a given path. It first reads only the image
 * bounds, then doubles a power-of-two sample size until one more halving would take a side under
 * 75 pixels (thumbnail) or 100 pixels. It then decodes at that size and writes the result. Returns
 * the output's absolute path, or null if decoding gives no bitmap or anything throws.
 */
package com.brivitro.framework.webapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivitro.framework.webapp.WebLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ImageCompress {

    /**
     * 采样率压缩
     * @param src  原文件
     * @param dir  输出文件路径
     * @param isThumb 是否压缩为 缩略图
     */
    public static String saveBitmapToFile(File src,String dir,boolean isThumb){
        // Any exception, such as a missing source or an unwritable output, returns null instead of
        // being raised.
        try{
            // 数字越大读出的图片占用的heap越小 不然总是溢出
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Only powers of two are produced, since the loop doubles from 1.
            int sampleSize = 1;
            options.inJustDecodeBounds = true;
            options.inSampleSize = 10;
            FileInputStream is = new FileInputStream(src);
            BitmapFactory.decodeStream(is, null, options);
            is.close();

            int minSideLength = isThumb ? 75 : 100;
            // 采样率  采样率越小，还原的图像越大，占用的内存越大，采样率必须为2的次方，否则会向下取2的次方
            /*当inSampleSize=2时，则采样后的图像宽高为原图像的1/2
            (采样后的图像大小为原图像大小乘以target density除以inTargetDensity)，
            像素数为原图像的1/4，图像占有的内存也差不多为原图像的1/4。*/
            while (true) {
                // For a 1600x1200 thumbnail (limit 75), the halved sides go 800x600, 400x300,
                // 200x150 and 100x75; none is under 75, so it doubles to 16, then 50x37 stops it.
                // The result decodes at about 100x75. With limit 100 it stops at 8, giving about
                // 200x150.
                if (options.outWidth / sampleSize / 2 < minSideLength
                        || options.outHeight / sampleSize / 2 < minSideLength) {
                    break;
                }
                sampleSize *= 2;
            }
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            // If the bounds could not be read, sampleSize stays 1 and a null bitmap is
            // returned as null before any output file is created.
            FileInputStream fis = new FileInputStream(src);
            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, decodeOptions);
            fis.close();
            if (bitmap == null) {
                return null;
            }
            File dirFile = new File(dir);
            // dir is the output file itself, not a folder; an existing file there is overwritten.
            FileOutputStream out2 = new FileOutputStream(dirFile);
            //将选定区域导出到文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out2);
            out2.close();
            String absolutePath = dirFile.getAbsolutePath();
            WebLog.e("getAbsolutePath >>>>> " + dirFile.getAbsolutePath());
            return absolutePath;
        }catch (Exception e){
            return null;
        }
    }

}
