/*
 * Stand-in for the numberpickerview library (com.github.henninghall:numberpickerview, on JitPack only, not
 * served), which react-native-date-picker's iOS-style wheels (IosClone) extend. It has only the members that
 * date-picker calls. The wheel is Android's own NumberPicker: it always shows three rows in one text colour
 * (the selected one) and centred, so the shown count, the colour of the other rows and the text alignment
 * that callers set keep the platform's look.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    /** Told once the wheel has settled on a new value (after a scroll, a tap or a smooth scroll). */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /** Told of every value that passes the selection line, also while the wheel still moves. */
    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    private OnValueChangeListener onValueChangeListener;
    private OnValueChangeListenerInScrolling onValueChangeListenerInScrolling;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int valueBeforeScroll;

    public NumberPickerView(Context context) {
        super(context);
        init(null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumberPickerView);
        if (a.hasValue(R.styleable.NumberPickerView_npv_TextColorSelected)) {
            setSelectedTextColor(a.getColor(R.styleable.NumberPickerView_npv_TextColorSelected, 0));
        }
        if (a.hasValue(R.styleable.NumberPickerView_npv_TextSizeSelected)) {
            setTextSize(a.getDimension(R.styleable.NumberPickerView_npv_TextSizeSelected, 0));
        }
        a.recycle();
        super.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                if (scrollState == SCROLL_STATE_IDLE && state != SCROLL_STATE_IDLE) {
                    valueBeforeScroll = getValue();
                }
                scrollState = state;
                if (state == SCROLL_STATE_IDLE && getValue() != valueBeforeScroll) {
                    respond(valueBeforeScroll, getValue());
                }
            }
        });
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                if (onValueChangeListenerInScrolling != null) {
                    onValueChangeListenerInScrolling.onValueChangeInScrolling(NumberPickerView.this, oldVal, newVal);
                }
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    respond(oldVal, newVal);
                }
            }
        });
    }

    private void respond(int oldVal, int newVal) {
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, oldVal, newVal);
        }
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        onValueChangeListenerInScrolling = listener;
    }

    public boolean isScrolling() {
        return scrollState != OnScrollListener.SCROLL_STATE_IDLE;
    }

    public void smoothScrollToValue(int value) {
        smoothScrollToValue(value, true);
    }

    /** Moves the wheel to value; needRespond tells the OnValueChangeListener when the value changed. */
    public void smoothScrollToValue(int value, boolean needRespond) {
        int oldVal = getValue();
        setValue(value);
        if (needRespond && getValue() != oldVal) {
            respond(oldVal, getValue());
        }
    }

    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }

    public void setNormalTextColor(int color) {
        // the platform wheel draws every row in the selected colour
    }

    public void setShownCount(int count) {
        // the platform wheel always shows three rows
    }

    public void setTextAlign(Paint.Align align) {
        // the platform wheel centres its rows
    }

    public void setDividerHeight(int height) {
        setSelectionDividerHeight(height);
    }

    public void setItemPaddingHorizontal(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }
}
