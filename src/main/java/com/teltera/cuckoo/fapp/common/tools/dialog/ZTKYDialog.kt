/*
 * Builds and immediately shows preconfigured ZTPDialog instances through static factories, each
 * returning the shown dialog. The simple variants differ only in which buttons they set and
 * whether cancellation is turned off. showMyConfirmDialog and showActivityDialog build the same
 * configuration. showCertificationStatusDialog instead uses a custom layout bound in a child-view
 * callback, and wires its two buttons to ChildViewOnclick callbacks that run before the dialog is
 * dismissed.
 */
package com.teltera.cuckoo.fapp.common.tools.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.brivitro.framework.ui.dialog.IDialog
import com.brivitro.framework.ui.dialog.ZTPDialog
import com.teltera.cuckoo.fapp.common.R

class ZTKYDialog : ZTPDialog() {
    companion object {
        fun showMyConfirmDialog(
            context: Context,
            title: String,
            content: String,
            exit: String,
            confirm: String,
            confirmClick: IDialog.OnClickListener
        ): ZTPDialog {
            // The negative button gets no listener, so only the positive button reports back
            // through confirmClick.
            return ZTPDialog.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setNegativeButton(exit, null)
                .setPositiveButton(confirm, confirmClick)
                .show()
        }


        fun showActivityDialog(
            context: Context,
            title: String,
            content: String,
            exit: String,
            confirm: String,
            confirmClick: IDialog.OnClickListener
        ): ZTPDialog {
            return ZTPDialog.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setNegativeButton(exit, null)
                .setPositiveButton(confirm, confirmClick)
                .show()
        }

        fun showMyInfoDialog(
            context: Context,
            title: String,
            content: String,
            confirm: String,
            confirmClick: IDialog.OnClickListener
        ): ZTPDialog {
            // Single-button dialog. Unlike showReviewDialog, it turns off both the outside-touch
            // and the general cancel flags.
            return ZTPDialog.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setPositiveButton(confirm, confirmClick)
                .setCancelableOutSide(false)
                .setCancelable(false)
                .show()
        }

        fun showReviewDialog(
            context: Context,
            title: String,
            content: String,
            confirm: String,
            confirmClick: IDialog.OnClickListener
        ): ZTPDialog {
            return ZTPDialog.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setPositiveButton(confirm, confirmClick)
                .show()
        }


        fun showCertificationStatusDialog(
            context: Context, title: String, content: String, confirm: String, backConfirm: String,
            childViewOnclick: ChildViewOnclick, backViewOnclick: ChildViewOnclick
        ): ZTPDialog {
            return ZTPDialog.Builder(context)
                .setDialogView(R.layout.certification_status_dialog_view) // 这里通过 setDialogView 方法设置需要进行绑定的 Dialog 视图布局资源
                .setOnBindChildViewListener { dialog, view, _ ->
                    val certDialogContent: TextView = view.findViewById(R.id.certification_status_dialog_content)
                    val certDialogBtn: Button = view.findViewById(R.id.certification_status_dialog_btn)
                    val certDialogBackBtn: Button = view.findViewById(R.id.certification_status_dialog_back)
                    // An empty title hides the title view entirely; any other value is shown as
                    // given.
                    if (title == "") {
                        val certDialogTitle: TextView =
                            view.findViewById(R.id.certification_status_dialog_title)
                        certDialogTitle.visibility = View.GONE
                    } else {
                        val certDialogTitle: TextView =
                            view.findViewById(R.id.certification_status_dialog_title)
                        certDialogTitle.text = title
                    }

                    // An empty backConfirm hides the back button, so the dialog then offers only
                    // the confirm button and backViewOnclick is never called.
                    if(backConfirm == ""){
                        certDialogBackBtn.visibility = View.GONE
                    }else{
                        certDialogBackBtn.text = backConfirm
                        // The callback runs before dismiss, so the dialog is still showing while
                        // the caller reacts.
                        certDialogBackBtn.setOnClickListener {
                            backViewOnclick.onConfirmClick()
                            dialog.dismiss()
                        }
                    }
                    certDialogContent.text = content
                    certDialogBtn.text = confirm
                    // The confirm button follows the same order: callback first, then dismiss.
                    certDialogBtn.setOnClickListener {
                        childViewOnclick.onConfirmClick()
                        dialog.dismiss()
                    }

                }
                .setCancelableOutSide(false)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Single-method callback used for both buttons of the certification dialog. It takes no
     * arguments, so one shared implementation cannot tell which button fired.
     */
    interface ChildViewOnclick {
        fun onConfirmClick()
    }

}
