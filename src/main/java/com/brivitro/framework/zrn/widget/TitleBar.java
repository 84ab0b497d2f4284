/*
 * Custom title bar view that inflates one layout and keeps references to its title text and to the
 * child views of the left and right slots. The inflated tree is then added as a full-size child.
 * All three constructors run the same initialization. The getters return these child views so
 * callers such as TitleBarHelper change them directly, and the bar holds no other state.
 */
package com.brivitro.framework.zrn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.framework.zrn.R;

/**
 * Function: 自定义TitleBar
 *
 */

public class TitleBar extends FrameLayout {

    private TextView txtTitle;

    /**
     * Left slot: a single icon, a text button and a container for several views; the right slot
     * mirrors it.
     */
    private ImageView imgLeft;
    private TextView txtLeft;
    private LinearLayout llLeftContainer;

    private ImageView imgRight;
    private TextView txtRight;
    private LinearLayout llRightContainer;

    public TitleBar(Context context) {
        super(context);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null root drops the layout root's own size attributes, so addView below
        // supplies MATCH_PARENT in both directions.
        View title = View.inflate(context, R.layout.lego_zrn_title_bar, null);
        txtTitle = title.findViewById(R.id.txt_title_bar_title);

        imgLeft = title.findViewById(R.id.img_title_bar_left);
        txtLeft = title.findViewById(R.id.txt_title_bar_left);
        llLeftContainer = title.findViewById(R.id.ll_left_container);

        imgRight = title.findViewById(R.id.img_title_bar_right);
        txtRight = title.findViewById(R.id.txt_title_bar_right);
        llRightContainer = title.findViewById(R.id.ll_right_container);

        this.addView(title, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Being clickable makes the bar consume touches on empty areas, so they do not reach views
        // underneath it.
        setClickable(true);
    }

    // 下面是自定义的TitleBar的变量的getter方法////////////////////////////////////////////////////////////////////////////////////////

    public TextView getTitle() {
        return txtTitle;
    }

    public ImageView getLeftButtonIcon() {
        return imgLeft;
    }

    public TextView getLeftButton() {
        return txtLeft;
    }

    public LinearLayout getLeftContainer() {
        return llLeftContainer;
    }

    public ImageView getRightButtonIcon() {
        return imgRight;
    }

    public TextView getRightButton() {
        return txtRight;
    }

    public LinearLayout getRightContainer() {
        return llRightContainer;
    }

    // Others /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public interface OnItemClickListener {
        /**
         * The position is the view's index in the list passed to setLeftButtons or
         * setRightButtons.
         */
        void onClick(View view, int position);
    }

}
