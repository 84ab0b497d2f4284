/*
 * Wraps a PopupWindow that holds a plain ListView of folders. setData rebuilds the rows from the
 * list it is given, and a tap reports only the row position, so the caller must map it back to
 * that same list. Tapping a row does not close the window; the caller calls dismiss, or the user
 * touches outside it.
 */
package com.brivitro.framework.photo.ui.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brivitro.framework.photo.data.MediaFolder;

import java.util.List;

/**
 * 目录选择弹框：每行显示目录名和文件数，点击回调目录的位置
 */
public class MediaFolderSelectPop {

    private final Activity activity;

    private final PopupWindow popupWindow;

    private final ListView listView;

    /**
     * This is optional, and taps are ignored while it is null.
     */
    private MediaFolderSelectCallBack mediaFolderSelectCallBack;

    public MediaFolderSelectPop(Activity activity) {
        this.activity = activity;
        listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mediaFolderSelectCallBack != null) {
                    // The popup stays open after a tap; closing it is the callback's job.
                    mediaFolderSelectCallBack.onSelect(position);
                }
            }
        });
        // Full width, height fitted to the rows, and focusable, so the popup takes input while
        // shown.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public void setMediaFolderSelectCallBack(MediaFolderSelectCallBack mediaFolderSelectCallBack) {
        this.mediaFolderSelectCallBack = mediaFolderSelectCallBack;
    }

    public void setData(List<MediaFolder> mediaFolderList) {
        String[] items = new String[mediaFolderList.size()];
        for (int i = 0; i < items.length; i++) {
            MediaFolder mediaFolder = mediaFolderList.get(i);
            // Each row reads like "Camera (12)": the folder name with its file count.
            items[i] = mediaFolder.folderName + " (" + mediaFolder.mediaFileList.size() + ")";
        }
        // A new adapter on each call replaces all earlier rows.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
    }

    public void show(View anchor) {
        // Opens below the anchor view.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface MediaFolderSelectCallBack {
        void onSelect(int position);
    }
}
