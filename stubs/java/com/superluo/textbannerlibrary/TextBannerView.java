/*
 * Stand-in for TextBannerView (com.superluo.textbannerlibrary, not served): a one-line vertical
 * ticker. A ViewFlipper holds one TextView per text; while started it moves up to the next line
 * every 3 s, and a tap on a line reports its text and index. Only the members the app calls.
 */
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends RelativeLayout {
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    private final ViewFlipper viewFlipper;
    private final List<String> datas = new ArrayList<>();
    private ITextBannerItemClickListener listener;
    private boolean started;

    public TextBannerView(Context context) {
        this(context, null);
    }

    /**
     * The library reads its own XML attributes, such as interval, animation duration and text
     * style. Here the AttributeSet goes only to RelativeLayout, so those attributes are ignored
     * and the ticker always uses 3 s between lines and 0.5 s per slide.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewFlipper = new ViewFlipper(context);
        viewFlipper.setFlipInterval(INTERVAL);
        viewFlipper.setInAnimation(slide(1f, 0f));
        viewFlipper.setOutAnimation(slide(0f, -1f));
        addView(viewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /** Replaces the lines; the ticker restarts from the first. */
    public void setDatas(List<String> newDatas) {
        datas.clear();
        if (newDatas != null) datas.addAll(newDatas);
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(datas.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(datas.get(position), position);
            });
            viewFlipper.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (started) startViewAnimator();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void startViewAnimator() {
        started = true;
        if (datas.size() > 1) viewFlipper.startFlipping();
    }

    public void stopViewAnimator() {
        started = false;
        viewFlipper.stopFlipping();
    }
}
