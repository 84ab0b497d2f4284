package com.brivitro.framework.ui;

import android.content.Context;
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
 * A TextView whose text can carry a link: setLinkProperty colours the first occurrence of a phrase
 * in the current text and makes it clickable.
 */
public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The phrase must already be in the text; a phrase that is not there leaves the text as it is.
     */
    public void setLinkProperty(String linkText, int color, IOnLinkClickCallBack callBack) {
        CharSequence text = getText();
        int start = text.toString().indexOf(linkText);
        if (start < 0)
            return;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (callBack != null)
                    callBack.OnLinkClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface IOnLinkClickCallBack {
        void OnLinkClick();
    }
}
