/*
 * Builds a title bar as a FrameLayout that inflates one layout and fills it from XML attributes or
 * from chainable setters. The constructor reads every attribute into fields, recycles the
 * attribute array, then calls initView, which inflates the layout, looks up the child views and
 * applies those fields once. After that, each setter writes its field and pushes the value
 * straight into the matching child view, so setters rely on initView having already run. Most
 * setters return the bar itself so calls can be chained, for example
 * setTitle(...).setMenuText(...).
 */
package com.teltera.cuckoo.fapp.common.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.teltera.cuckoo.fapp.common.R
import com.teltera.cuckoo.fapp.common.tools.animation.ShowAndHideAnimUtil

class ZTKYToolBar : FrameLayout {
    private var toolBarView: View? = null
    private var mContext: Context? = null
    private var ivBack: AppCompatImageButton? = null
    private var tvBackText: AppCompatTextView? = null
    private var tvTitle: AppCompatTextView? = null
    private var tvMsgText: AppCompatTextView? = null
    private var ivMenu: AppCompatImageButton? = null
    private var tvMenuText: TextView? = null
    private var viewBottomLine: View? = null

    //标题
    private var title: String? = null

    //是否显示返回按钮
    private var showBack = false

    //返回按钮图标
    private var backDrawable: Drawable? = null

    //返回按钮文字
    private var backText: String? = null

    //消息按钮文字
    private var msgText: String? = null

    //右侧按钮图标
    private var menuDrawable: Drawable? = null

    //右侧按钮文字
    private var menuText: String? = null

    //右侧按钮背景
    private var menuTextDrawable: Drawable? = null

    //工具条背景
    private var barBackGround: Drawable? = null

    //文字颜色
    private var rightTextColor: Int? = null

    //是否显示下边分割线
    private var showBottomLine = false

    //是否显示右侧菜单
    private var showRightMenu = false



    /**
     * The one- and two-argument forms delegate to the three-argument constructor with no
     * attributes or style 0, so all setup happens there.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        mContext = context
        // Reads the ZTKYToolBar styleable. An attribute absent from the XML yields null for
        // strings and drawables, and the given default for booleans and the color.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.ZTKYToolBar)
        title = arr.getString(R.styleable.ZTKYToolBar_title)
        // The back button is shown unless the layout sets showBack to false, while the bottom line
        // and the right menu icon default to hidden.
        showBack = arr.getBoolean(R.styleable.ZTKYToolBar_showBack, true)
        backDrawable = arr.getDrawable(R.styleable.ZTKYToolBar_backIcon)
        backText = arr.getString(R.styleable.ZTKYToolBar_backText)
        msgText = arr.getString(R.styleable.ZTKYToolBar_msgText)
        menuDrawable = arr.getDrawable(R.styleable.ZTKYToolBar_menuIcon)
        menuText = arr.getString(R.styleable.ZTKYToolBar_menuText)
        menuTextDrawable = arr.getDrawable(R.styleable.ZTKYToolBar_menuTextBackground)
        barBackGround = arr.getDrawable(R.styleable.ZTKYToolBar_barBackground)
        // A missing rightTextColor falls back to the black30 resource color.
        rightTextColor = arr.getColor(
            R.styleable.ZTKYToolBar_rightTextColor,
            resources.getColor(R.color.black30)
        )
        showBottomLine = arr.getBoolean(R.styleable.ZTKYToolBar_showLine, false)
        showRightMenu = arr.getBoolean(R.styleable.ZTKYToolBar_showRightMenu, false)
        // The array is recycled only after every read above, and initView then works purely from
        // the copied fields.
        arr.recycle()
        initView()
    }

    fun initView() {
        val inflater = LayoutInflater.from(mContext)
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied, and addView then gives it the FrameLayout's default parameters.
        toolBarView = inflater.inflate(R.layout.ztky_toolbar_layout, null)
        this.addView(toolBarView)


        //左侧标题区图标
        ivBack = toolBarView?.findViewById(R.id.iv_back) as AppCompatImageButton?
        ivBack!!.visibility = if (showBack) VISIBLE else GONE
        // Uses the XML backIcon when one is given, otherwise the bundled ic_back mipmap.
        ivBack!!.setImageDrawable(
            if (backDrawable != null) backDrawable else ContextCompat.getDrawable(
                mContext!!, R.mipmap.ic_back
            )
        )

        //返回按钮监听事件
        if (ivBack != null) {
            // The default back behavior casts the context to Activity and finishes it.
            // setOnBackClickListener replaces this listener rather than adding to it.
            ivBack!!.setOnClickListener {
                    (mContext as Activity).finish()
            }
        }

        // The back text and the title are written only when non-empty, so otherwise the layout's
        // own text stays. Their visibility is never changed here.
        tvBackText = toolBarView?.findViewById(R.id.tv_back_text) as AppCompatTextView?
        if (!TextUtils.isEmpty(backText) && tvBackText != null) {
            tvBackText!!.text = backText
        }

        // The message text view is shown only when msgText is non-empty and is hidden otherwise.
        tvMsgText = toolBarView?.findViewById(R.id.tv_msg_text) as AppCompatTextView?
        if (!TextUtils.isEmpty(msgText)) {
            if (tvMsgText != null) {
                tvMsgText!!.text = msgText
            }
            if (tvMsgText != null) {
                tvMsgText!!.visibility = View.VISIBLE
            }
        } else {
            if (tvMsgText != null) {
                tvMsgText!!.visibility = View.GONE
            }
        }

        //标题
        tvTitle = toolBarView?.findViewById(R.id.tv_title) as AppCompatTextView?
        if (!TextUtils.isEmpty(title) && tvTitle != null) {
            tvTitle!!.text = title
        }

        //右侧菜单区图标
        tvMenuText = toolBarView?.findViewById(R.id.tv_menu_text)
        // The menu text background drawable is applied before the text color and content below.
        if (menuTextDrawable != null) {
            if (null != tvMenuText) {
                tvMenuText!!.background = menuTextDrawable
            }
        }
        // The icon image is set only when one was given. Visibility is decided separately by
        // showRightMenu alone, so an icon without showRightMenu=true stays hidden.
        ivMenu = toolBarView?.findViewById(R.id.iv_menu) as AppCompatImageButton?
        if (menuDrawable != null && ivMenu != null) {
            ivMenu!!.setImageDrawable(menuDrawable)
        }

        //菜单文字
        if (rightTextColor != null && tvMenuText != null) {
            tvMenuText!!.setTextColor(rightTextColor!!)
        }
        // Same rule as the message text: for example, menuText "Save" shows the view, while null
        // or "" hides it.
        if (!TextUtils.isEmpty(menuText)) {
            if (tvMenuText != null) {
                tvMenuText!!.text = menuText
            }
            if (tvMenuText != null) {
                tvMenuText!!.visibility = View.VISIBLE
            }
        } else {
            if (tvMenuText != null) {
                tvMenuText!!.visibility = View.GONE
            }
        }

        //是否展示右侧菜单
        if (showRightMenu) {
            if (ivMenu != null) {
                ivMenu!!.visibility = View.VISIBLE
            }
        } else {
            if (ivMenu != null) {
                ivMenu!!.visibility = View.GONE
            }
        }

        //设置了工具条背景时，标题和返回图标使用深色
        if (barBackGround != null) {
            // A custom bar background switches the title text and the back icon tint to black30.
            // The menu text keeps the rightTextColor set above.
            if (toolBarView != null) {
                toolBarView!!.background = barBackGround
            }
            if (tvTitle != null) {
                tvTitle!!.setTextColor(resources.getColor(R.color.black30))
            }
            if (ivBack != null) {
                ivBack!!.setColorFilter(resources.getColor(R.color.black30))
            }
            //默认文字颜色
            if (rightTextColor == null) {
                if (tvMenuText != null) {
                    tvMenuText!!.setTextColor(resources.getColor(R.color.black30))
                }
            }
        }

        //是否显示底部分割线
        viewBottomLine = toolBarView?.findViewById(R.id.view_bottom_line)
        // The bottom line follows showLine and is hidden by default.
        if (viewBottomLine != null) {
            viewBottomLine!!.visibility = if (showBottomLine) View.VISIBLE else View.GONE
        }
    }

    /**
     * Resource overloads resolve the string through the stored context and delegate to the String
     * overload.
     */
    fun setTitle(@StringRes titleRes: Int): ZTKYToolBar {
        setTitle(mContext!!.getString(titleRes))
        return this
    }

    /**
     * Setters keep each field and its view in step, and they use !! on the child views, which
     * initView has filled by the end of construction.
     */
    fun setTitle(title: String?): ZTKYToolBar {
        this.title = title
        tvTitle!!.text = title
        return this
    }

    /**
     * Only toggles visibility; the icon and the click listener are kept.
     */
    fun setShowBack(canBack: Boolean): ZTKYToolBar {
        showBack = canBack
        ivBack!!.visibility = if (showBack) VISIBLE else GONE
        return this
    }

    fun setBackIcon(@DrawableRes backIconRes: Int): ZTKYToolBar {
        backDrawable = ContextCompat.getDrawable(context, backIconRes)
        ivBack!!.setImageDrawable(backDrawable)
        return this
    }

    //返回按钮监听事件
    fun setOnBackClickListener(onBackClickListener: OnClickListener?): ZTKYToolBar {
        ivBack!!.setOnClickListener(onBackClickListener)
        return this
    }

    fun setBackText(@StringRes backTextRes: Int): ZTKYToolBar {
        setBackText(mContext!!.getString(backTextRes))
        return this
    }

    fun setBackText(backText: String?): ZTKYToolBar {
        this.backText = backText
        tvBackText!!.text = backText
        return this
    }

    /**
     * Acts only on non-empty text: it stores and shows the text and passes the view to
     * ShowAndHideAnimUtil.showAnim. Null or empty input leaves both the field and the view as they
     * were.
     */
    fun setMsgText(msgText: String?): ZTKYToolBar {
        if (!TextUtils.isEmpty(msgText)) {
            if (!TextUtils.isEmpty(msgText)) {
                this.msgText = msgText
                tvMsgText!!.text = msgText
                ShowAndHideAnimUtil.showAnim(tvMsgText!!)
            } else {
                ShowAndHideAnimUtil.hideAnim(tvMsgText!!)
            }
        }
        return this
    }

    /**
     * Changes the icon only. Whether the icon is visible still depends on showRightMenu from the
     * XML.
     */
    fun setMenuIcon(@DrawableRes menuIconRes: Int): ZTKYToolBar {
        menuDrawable = ContextCompat.getDrawable(mContext!!, menuIconRes)
        ivMenu!!.setImageDrawable(menuDrawable)
        return this
    }


    /**
     * Convenience form that sets the icon first, then the click listener on the icon button.
     */
    fun setMenuIcon(
        @DrawableRes drawableRes: Int,
        onMenuClickListener: OnClickListener?
    ): ZTKYToolBar {
        setMenuIcon(drawableRes)
        setOnMenuIconClickListener(onMenuClickListener)
        return this
    }

    /**
     * Sets the background of the menu text view and stores it in menuTextDrawable.
     */
    fun setMenuDrawable(@DrawableRes drawableRes: Int): ZTKYToolBar {
        menuTextDrawable = ContextCompat.getDrawable(context, drawableRes)
        tvMenuText!!.background = menuTextDrawable
        return this
    }

    /**
     * Unlike the XML barBackground path, this does not store the drawable in barBackGround or
     * recolor the menu text. It only sets the background and applies the black30 title color and
     * back icon tint.
     */
    fun setBarBackGround(@DrawableRes drawableRes: Int): ZTKYToolBar {
        if (toolBarView != null) {
            toolBarView!!.setBackgroundResource(drawableRes)
        }
        if (tvTitle != null) {
            tvTitle!!.setTextColor(resources.getColor(R.color.black30))
        }
        if (ivBack != null) {
            ivBack!!.setColorFilter(resources.getColor(R.color.black30))
        }
        return this
    }

    //右侧菜单点击事件
    fun setOnMenuIconClickListener(onMenuClickListener: OnClickListener?) {
        // Returns nothing, so unlike the other setters it ends a call chain.
        ivMenu!!.setOnClickListener(onMenuClickListener)
    }

    fun setMenuText(@StringRes menuTextRes: Int): ZTKYToolBar {
        setMenuText(mContext!!.getString(menuTextRes))
        return this
    }

    fun setMenuText(menuText: String?): ZTKYToolBar {
        this.menuText = menuText
        tvMenuText!!.text = menuText
        // Visibility follows the text: for example, "Save" shows the view and "" hides it.
        tvMenuText!!.visibility = if (!TextUtils.isEmpty(menuText)) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Returns the stored menuText field, which only setMenuText and the menuText attribute update.
     * Text changed directly on the view is not reflected here.
     */
    fun getMenuText(): String {
        return menuText!!
    }

    /**
     * Reflects only non-empty values, since setMsgText ignores empty input.
     */
    fun getMsgText(): String {
        return msgText!!
    }

    //右侧菜单点击事件
    fun setOnMenuTextClickListener(onMenuClickListener: OnClickListener?): ZTKYToolBar {
        tvMenuText!!.setOnClickListener(onMenuClickListener)
        return this
    }

    /**
     * Sets the text and its visibility first, then the click listener on the menu text view.
     */
    fun setMenuText(menuText: String?, onMenuClickListener: OnClickListener?): ZTKYToolBar {
        setMenuText(menuText)
        setOnMenuTextClickListener(onMenuClickListener)
        return this
    }

    /**
     * 是否显示底部分割线
     */
    fun setShowLine(showline: Boolean): ZTKYToolBar {
        // Updates the field and the line's visibility together.
        showBottomLine = showline
        viewBottomLine!!.visibility = if (showBottomLine) VISIBLE else GONE
        return this
    }

    /**
     * These deprecated getters hand out the internal child views, so changes made through them
     * bypass the fields above.
     */
    @Deprecated("")
    fun getTitleView(): TextView? {
        return tvTitle
    }

    @Deprecated("")
    fun getBackTextView(): TextView? {
        return tvBackText
    }

    @Deprecated("")
    fun getMenuTextView(): TextView? {
        return tvMenuText
    }

    @Deprecated("")
    fun getIvBackView(): AppCompatImageButton? {
        return ivBack
    }
}
