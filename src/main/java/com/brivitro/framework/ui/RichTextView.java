package com.brivitro.framework.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text can hold links: setLinkProperty colours a part of the text (set
 * before) and makes a tap on it call back.
 */
public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes every occurrence of linkText in the text a link in the given colour. */
    public void setLinkProperty(String linkText, int color, IOnLinkClickCallBack callBack) {
        CharSequence text = getText();
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        for (int start = plain.indexOf(linkText); start >= 0 && !linkText.isEmpty(); start = plain.indexOf(linkText, start + linkText.length())) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callBack != null) callBack.OnLinkClick();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public interface IOnLinkClickCallBack {
        void OnLinkClick();
    }
}
