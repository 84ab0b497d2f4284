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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.teltera.cuckoo.fapp.common.databinding.DragViewBinding;

/**
 * The block-puzzle captcha's view: the background with its gap, the piece, and a slider that moves
 * the piece along; the slider's value is the piece's left edge in the background's own pixels.
 */
public class DragImageView extends FrameLayout {
    public interface DragListener {
        /** The piece was let go at x (background pixels). */
        void onDrag(int x);
    }

    private final DragViewBinding binding;
    private DragListener listener;
    private int imageWidth = 1;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DragViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.dragSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                movePiece(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                binding.dragTvTips.setVisibility(GONE);
                binding.dragTvTips2.setVisibility(GONE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onDrag(seekBar.getProgress());
            }
        });
    }

    public void setDragListener(DragListener listener) {
        this.listener = listener;
    }

    /** Shows a new puzzle: the piece starts at the left, at its row pieceY. */
    public void setUp(Bitmap cover, Bitmap block, int pieceY) {
        imageWidth = cover.getWidth();
        binding.dragIvCover.setImageBitmap(cover);
        binding.dragIvBlock.setImageBitmap(block);
        binding.dragSb.setMax(cover.getWidth() - block.getWidth());
        binding.dragSb.setProgress(0);
        binding.dragSb.setEnabled(true);
        binding.dragIvBlock.setTag(pieceY);
        binding.dragTvTips.setVisibility(GONE);
        binding.dragTvTips2.setVisibility(VISIBLE);
        binding.dragTvTips2.setText("向右拖动滑块填充拼图");
        binding.dragVFlash.setVisibility(GONE);
        post(() -> movePiece(0));
    }

    private void movePiece(int x) {
        float scale = binding.dragIvCover.getWidth() / (float) imageWidth;
        binding.dragIvBlock.setTranslationX(x * scale);
        Object y = binding.dragIvBlock.getTag();
        binding.dragIvBlock.setTranslationY(y == null ? 0 : (Integer) y * scale);
    }

    /** The check passed. */
    public void ok(String message) {
        binding.dragSb.setEnabled(false);
        binding.dragVFlash.setVisibility(VISIBLE);
        binding.dragTvTips.setVisibility(VISIBLE);
        binding.dragTvTips.setTip(message, true);
    }

    /** The check failed; the caller loads a new puzzle. */
    public void fail(String message) {
        binding.dragSb.setEnabled(false);
        binding.dragTvTips.setVisibility(VISIBLE);
        binding.dragTvTips.setTip(message, false);
    }

    public SeekBar getSeekBar() {
        return binding.dragSb;
    }

    public View getBlock() {
        return binding.dragIvBlock;
    }
}
