/*
 * Builds a bottom menu as a PopupWindow holding a vertical column of text rows, one per BottomData
 * in the builder's list, plus an optional cancel row. The Builder collects the context, items,
 * listeners and cancel flag, and build() creates every view at once. show() places the window at
 * the bottom of the activity's decor view. Every row tap first dismisses the window and then calls
 * its listener, if set. The click handlers read the listeners from the builder at tap time, so a
 * listener set on the builder after build() is still called.
 */
package com.brivitro.framework.ui.menu.bottom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitro.framework.ui.R;
import com.brivitro.framework.ui.menu.bottom.data.BottomData;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that rises from the bottom of the screen: one row per item, and a cancel row. A tap
 * closes it and tells the listener.
 */
public class BottomPushPopupMenu {
    private final PopupWindow window;

    private BottomPushPopupMenu(Builder b) {
        Context context = b.context;
        // Pixels per dp. For example, at density 3 the item gap is 3 px, the cancel gap 24 px and
        // the minimum row height 156 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFF2F2F2);
        // Full width and as tall as its rows; the last argument makes the window focusable so it
        // takes key and touch input.
        window = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFF2F2F2));
        // Together with the background drawable, this lets a touch outside the rows close the
        // window.
        window.setOutsideTouchable(true);
        for (BottomData data : b.dataList) {
            list.addView(row(context, data.getText(), dp, (int) dp));
            // The row just added is the last child, so the handler attaches to it; data is
            // captured on each loop pass, so each row reports its own item.
            list.getChildAt(list.getChildCount() - 1).setOnClickListener(v -> {
                dismiss();
                if (b.itemClickListener != null) b.itemClickListener.onItemClick(data);
            });
        }
        if (b.showCancelItem) {
            TextView cancel = row(context, context.getString(R.string.ztp_dialog_cancel), dp, (int) (8 * dp));
            cancel.setOnClickListener(v -> {
                dismiss();
                if (b.cancelClickListener != null) b.cancelClickListener.onCancelClick();
            });
            list.addView(cancel);
        }
    }

    /**
     * Builds one full-width centred row with 16sp text, at least 52 dp tall; topMargin leaves a
     * strip of the grey list background above it as a divider.
     */
    private static TextView row(Context context, String text, float dp, int topMargin) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(0xFF333333);
        view.setBackgroundColor(0xFFFFFFFF);
        view.setMinHeight((int) (52 * dp));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = topMargin;
        view.setLayoutParams(lp);
        return view;
    }

    public void show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        window.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (window.isShowing()) window.dismiss();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public static class Builder {
        private Context context;
        private List<BottomData> dataList = new ArrayList<>();
        private BottomMenuItemClickListener itemClickListener;
        private BottomCancelClickListener cancelClickListener;
        private boolean showCancelItem;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder bottomDataList(List<BottomData> dataList) {
            this.dataList = dataList;
            return this;
        }

        public Builder bottomMenuItemClickListener(BottomMenuItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public Builder bottomCancelClickListener(BottomCancelClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        public Builder showCancelItem(boolean show) {
            this.showCancelItem = show;
            return this;
        }

        public BottomPushPopupMenu build() {
            return new BottomPushPopupMenu(this);
        }
    }
}
