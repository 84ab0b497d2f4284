/*
 * Stand-in (README: stand-ins) for the captcha widgets that the app vendors under
 * com.example.verificationcodedemo (no registry serves them): written from their callers and layouts,
 * working against the stand-in server's captcha/get and captcha/check.
 */
package com.example.verificationcodedemo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.teltera.cuckoo.fapp.common.databinding.WordViewBinding;

/** The click-word captcha's picture (layout word_view); the login uses the block puzzle instead. */
public class WordImageView extends FrameLayout {
    private final WordViewBinding binding;

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WordViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setUp(Bitmap cover) {
        binding.wordIvCover.setImageBitmap(cover);
        binding.wordVFlash.setVisibility(GONE);
    }
}
