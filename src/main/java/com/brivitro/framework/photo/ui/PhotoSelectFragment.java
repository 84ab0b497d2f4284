/*
 * A media picker screen that builds its toolbar, buttons and grid from the PhotoPicker config in
 * initView, then starts a background scan in initDta. MediaLoader filters the scanned folders,
 * keeps them for the folder popup and posts the first one to the viewModel. The observers
 * registered in initObservable chain from there: a folder update posts its file list, and the list
 * update refills the adapter. Selection changes flow from the adapter into selectListLiveData,
 * whose observer relabels and enables the send and preview buttons. Closing, sending and opening
 * the editor all end with activity.finish().
 */
package com.brivitro.framework.photo.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.framework.photo.PhotoCloseType;
import com.brivitro.framework.photo.PhotoPicker;
import com.brivitro.framework.photo.PhotoType;
import com.brivitro.framework.photo.PositionType;
import com.brivitro.framework.photo.R;
import com.brivitro.framework.photo.adapter.PhotoSelectAdapter;
import com.brivitro.framework.photo.adapter.manager.RtlGridLayoutManager;
import com.brivitro.framework.photo.data.MediaFile;
import com.brivitro.framework.photo.data.MediaFolder;
import com.brivitro.framework.photo.listener.SelectErrorListener;
import com.brivitro.framework.photo.listener.SelectResultCallBack;
import com.brivitro.framework.photo.media.executors.CommonExecutor;
import com.brivitro.framework.photo.media.scanner.MediaScannerCallBack;
import com.brivitro.framework.photo.media.task.MediaLoadTask;
import com.brivitro.framework.photo.media.task.PhotoLoadTask;
import com.brivitro.framework.photo.media.task.VideoLoadTask;
import com.brivitro.framework.photo.type.ErrorType;
import com.brivitro.framework.photo.type.ImageSwitchType;
import com.brivitro.framework.photo.type.MediaSelectType;
import com.brivitro.framework.photo.ui.edit.IMGEditActivity;
import com.brivitro.framework.photo.ui.pop.MediaFolderSelectPop;
import com.brivitro.framework.photo.util.SystemBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectFragment extends BaseFragment {

    /**
     * Bound to the main looper so that the scan callback, which runs on the executor's thread, can
     * dismiss the progress dialog on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private RecyclerView recyclerView;

    private TextView tvFolder;

    private ImageView ivArtwork;

    private AppCompatButton btPreView;

    private AppCompatButton btSend;

    /**
     * Shared by both the icon and the text close controls; it clears the picker's shared state
     * before finishing, so nothing carries over to the next use.
     */
    private View.OnClickListener closeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PhotoPicker.getInstance().clear();
            activity.finish();
        }
    };

    /**
     * Filled only by MediaLoader.onSuccess and indexed by the folder popup's position, so the
     * popup lists nothing until a scan has delivered folders.
     */
    private final List<MediaFolder> mediaFolderList = new ArrayList<>();

    private PhotoSelectAdapter adapter;

    private ProgressDialog progressDialog;

    @Override
    protected int initContentView() {
        return R.layout.fragment_zmas_sdk_photo_select_layout;
    }

    @Override
    protected void initView() {
        // 设置 header 状态栏占位
        SystemBarUtils.setSystemBarHeight(mRoot.findViewById(R.id.toolbar));

        // 设置关闭按钮
        AppCompatImageButton closeIcon = mRoot.findViewById(R.id.ivClose);
        TextView tvClose = mRoot.findViewById(R.id.tvClose);
        // The ICON close type shows the image button; any other type shows the text control
        // instead.
        if (PhotoPicker.getInstance().getPhotoConfig().getPhotoCloseType() == PhotoCloseType.ICON) {
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setImageResource(PhotoPicker.getInstance().getPhotoConfig().getCloseIconRes());
            closeIcon.setOnClickListener(closeOnClickListener);

            tvClose.setVisibility(View.GONE);
        }else{
            closeIcon.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);

            // 关闭文案
            String closeTxt = PhotoPicker.getInstance().getPhotoConfig().getCloseTxt();
            // A null custom text falls back to the string resource; an empty string is still used
            // as given.
            tvClose.setText(closeTxt == null ? getString(R.string.str_zmas_sdk_photo_title_back_txt) : closeTxt);
            tvClose.setOnClickListener(closeOnClickListener);
        }

        // 预览视图
        btPreView = mRoot.findViewById(R.id.btPreView);
        btPreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(R.id.frameLayout, PreViewFragment.newInstance(0, false));
            }
        });
        // 多选支持预览，需要检测是否允许显示
        if (PhotoPicker.getInstance().getPhotoConfig().getSwitchType() == ImageSwitchType.MULTI &&
                PhotoPicker.getInstance().getPhotoConfig().isCanPreView()) {
            btPreView.setVisibility(View.VISIBLE);
        }

        // 发送按钮
        btSend = mRoot.findViewById(R.id.btSend);
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送结果
                SelectResultCallBack selectResultCallBack = PhotoPicker.getInstance().getPhotoConfig().getSelectResultCallBack();
                if (selectResultCallBack != null) {
                    // This assumes selectListLiveData already holds a list. The send button is
                    // enabled only by the selection observer when that list is non-empty.
                    List<MediaFile> mediaFileList = viewModel.selectListLiveData.getValue();
                    List<String> imagePaths = new ArrayList<>();
                    for (MediaFile mediaFile : mediaFileList) {
                        imagePaths.add(mediaFile.path);
                    }

                    // Paths are passed in the order the selection list holds them, together with
                    // the current original-image flag.
                    selectResultCallBack.onResult(imagePaths, viewModel.artworkLiveData.getValue());
                }

                // 发送完成，关闭选择器
                PhotoPicker.getInstance().clear();
                activity.finish();
            }
        });
        if (PhotoPicker.getInstance().getPhotoConfig().getSwitchType() == ImageSwitchType.MULTI) {
            btSend.setVisibility(View.VISIBLE);
        }

        // 设置原图
        LinearLayout layoutArtwork = mRoot.findViewById(R.id.llArtwork);
        ivArtwork = mRoot.findViewById(R.id.ivArtwork);
        if (PhotoPicker.getInstance().getPhotoConfig().getSwitchType() == ImageSwitchType.MULTI
                && PhotoPicker.getInstance().getPhotoConfig().isShowOriginalDrawing()) {
            layoutArtwork.setVisibility(View.VISIBLE);
            layoutArtwork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the original-image flag. Unboxing getValue() requires
                    // artworkLiveData to already hold a value.
                    viewModel.artworkLiveData.postValue(!viewModel.artworkLiveData.getValue());
                }
            });
        }

        // 设置图片列表
        recyclerView = mRoot.findViewById(R.id.recyclerView);
        // The column count comes from getRowCount, and isReverseSelect is passed on to the RTL
        // grid manager.
        RtlGridLayoutManager rtlGridLayoutManager = new RtlGridLayoutManager(
                activity, PhotoPicker.getInstance().getPhotoConfig().getRowCount(),
                RecyclerView.VERTICAL, PhotoPicker.getInstance().getPhotoConfig().isReverseSelect());
        recyclerView.setLayoutManager(rtlGridLayoutManager);

        adapter = new PhotoSelectAdapter(activity);
        // 设置条目点击事件
        adapter.setOnItemClickListener(new PhotoSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In SELECT mode a tap either toggles selection directly (multi-select with
                // preview disabled) or posts the position for preview. Any other photo type opens
                // the editor on the tapped file and closes this screen.
                if (PhotoPicker.getInstance().getPhotoConfig().getPhotoType() == PhotoType.SELECT) {
                    // 如果多选模式下并 不允许预览
                    if (PhotoPicker.getInstance().getPhotoConfig().getSwitchType() == ImageSwitchType.MULTI &&
                            PhotoPicker.getInstance().getPhotoConfig().isCanPreView() == false) {
                        // 选择操作
                        List<MediaFile> mediaFileList = viewModel.mediaListLiveData.getValue();
                        // Guards against a tap position beyond the current list, for example while
                        // the list is being swapped.
                        if (mediaFileList != null && mediaFileList.size() > position) {
                            adapter.itemSelect(mediaFileList.get(position));
                        }
                    } else {
                        // 预览操作
                        viewModel.selectPositionLiveData.postValue(position);
                    }
                } else {
                    // 打开编辑
                    Intent intent = new Intent(activity, IMGEditActivity.class);
                    // Reads from the adapter's data, which the media list observer keeps equal to
                    // mediaListLiveData.
                    MediaFile mediaFile = adapter.getData().get(position);
                    intent.putExtra("IMAGE_URI", Uri.fromFile(new File(mediaFile.path)));
                    intent.putExtra("IMAGE_SAVE_PATH", PhotoPicker.getInstance().getPhotoConfig().getSavePath());
                    startActivity(intent);
                    // 关闭界面
                    activity.finish();
                }
            }
        });

        // 设置选中检测监听
        adapter.setOnItemSelectCheckListener(new PhotoSelectAdapter.OnItemSelectCheckListener() {
            @Override
            public boolean onSelectCheck(MediaFile mediaFile) {
                boolean isChecked = true;
                // Rejects files larger than getFileMaxSize. For example, with a 5 MB limit a 6 MB
                // file fails the check. The error listener returning true closes the whole screen.
                if (new File(mediaFile.path).length() > PhotoPicker.getInstance().getPhotoConfig().getFileMaxSize()) {
                    isChecked = false;
                    // 检测，监听回调用户的处理行为
                    SelectErrorListener selectErrorListener = PhotoPicker.getInstance().getPhotoConfig().getSelectErrorListener();
                    if (selectErrorListener != null && selectErrorListener.onError(ErrorType.FILE_MAX_SIZE)) {
                        // 关闭整个页面
                        activity.finish();
                    }
                }
                return isChecked;
            }
        });

        // 设置选择监听
        adapter.setOnItemSelectListener(new PhotoSelectAdapter.OnItemSelectListener() {
            @Override
            public boolean isItemSelect(int selectNumber) {
                boolean isChecked = true;
                // selectNumber is checked against getMaxCount. With a max of 9, values 0 to 8
                // allow the selection and 9 rejects it, which also triggers the MAX_COUNT
                // listener.
                if (selectNumber < PhotoPicker.getInstance().getPhotoConfig().getMaxCount()) {
                    isChecked = true;
                } else {
                    isChecked = false;
                    // 检测，监听回调用户的处理行为
                    SelectErrorListener selectErrorListener = PhotoPicker.getInstance().getPhotoConfig().getSelectErrorListener();
                    if (selectErrorListener != null && selectErrorListener.onError(ErrorType.MAX_COUNT)) {
                        // 关闭整个页面
                        activity.finish();
                    }
                }
                return isChecked;
            }

            @Override
            public void onSelectChange(List<MediaFile> mediaFileList) {
                // 更新选中列表值
                viewModel.selectListLiveData.postValue(mediaFileList);
            }
        });

        // 设置是否单选
        adapter.setSingleSelect(PhotoPicker.getInstance().getPhotoConfig().getSwitchType() == ImageSwitchType.SINGLE);
        recyclerView.setAdapter(adapter);

        // 设置目录选择
        tvFolder = (TextView) mRoot.findViewById(R.id.tvFolder);
        LinearLayout folderLayout = mRoot.findViewById(R.id.llFolder);
        folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择目录
                final MediaFolderSelectPop folderSelectPop = new MediaFolderSelectPop(activity);
                folderSelectPop.setMediaFolderSelectCallBack(new MediaFolderSelectPop.MediaFolderSelectCallBack() {
                    @Override
                    public void onSelect(int position) {
                        // 弹框消失
                        folderSelectPop.dismiss();
                        // 切换目录信息
                        viewModel.mediaFolderLiveData.postValue(mediaFolderList.get(position));
                    }
                });
                // 设置数据
                folderSelectPop.setData(mediaFolderList);
                // 显示弹框
                folderSelectPop.show(tvFolder);
            }
        });

        // 如果是头像模式下，部分组件隐藏
        if (PhotoPicker.getInstance().getPhotoConfig().getPhotoType() == PhotoType.HEAD) {
            btPreView.setVisibility(View.GONE);
            layoutArtwork.setVisibility(View.GONE);
            btSend.setVisibility(View.GONE);
        }

        // 设置加载数据 Dialog
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.media_loading_message));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // 默认文件夹文本
        MediaSelectType mediaSelectType = PhotoPicker.getInstance().getPhotoConfig().getMediaSelectType();
        // Any media type other than PHOTO or VIDEO keeps the "all media" label.
        String folderTxt = getString(R.string.all_media);
        if (mediaSelectType == MediaSelectType.PHOTO) {
            folderTxt = getString(R.string.all_photo);
        } else if (mediaSelectType == MediaSelectType.VIDEO) {
            folderTxt = getString(R.string.all_video);
        }
        tvFolder.setText(folderTxt);
    }

    /**
     * 消息监听
     */
    @Override
    protected void initObservable() {
        super.initObservable();

        // 媒体目录更新
        viewModel.mediaFolderLiveData.observe(this, new Observer<MediaFolder>() {
            @Override
            public void onChanged(MediaFolder mediaFolder) {
                // A folder change updates the label and then feeds its files into the media list
                // observer.
                tvFolder.setText(mediaFolder.folderName);
                viewModel.mediaListLiveData.postValue(mediaFolder.mediaFileList);
            }
        });

        // 媒体列表更新
        viewModel.mediaListLiveData.observe(this, new Observer<List<MediaFile>>() {
            @Override
            public void onChanged(List<MediaFile> mediaFileList) {
                // The adapter's list is replaced in place rather than swapped for a new one, then
                // fully redrawn.
                adapter.getData().clear();
                adapter.getData().addAll(mediaFileList);
                adapter.notifyDataSetChanged();

                // 是否滚动到最下面
                if (PhotoPicker.getInstance().getPhotoConfig().getPositionType() == PositionType.BOTTOM) {
                    // BOTTOM positioning scrolls to the last item after each refill.
                    recyclerView.scrollToPosition(adapter.getData().size() - 1);
                }
            }
        });

        // 监听媒体选中列表更新
        viewModel.selectListLiveData.observe(this, new Observer<List<MediaFile>>() {
            @Override
            public void onChanged(List<MediaFile> mediaFileList) {
                boolean isEnable = false;
                // The send and preview buttons are enabled only when at least one file is
                // selected.
                if (mediaFileList.size() > 0) {
                    isEnable = true;
                }

                if (isEnable) {
                    // The send label shows selected and maximum counts, for example 3 of 9.
                    btSend.setText(getString(R.string.photo_select_send,
                            mediaFileList.size(), PhotoPicker.getInstance().getPhotoConfig().getMaxCount())
                    );
                    btPreView.setText(getString(R.string.photo_select_preview, mediaFileList.size()));
                } else {
                    btSend.setText(getString(R.string.photo_send));
                    btPreView.setText(getString(R.string.photo_preview));
                }

                // 选中数据不为空的时候，预览和发送按钮才可以触发功能
                btSend.setEnabled(isEnable);
                btPreView.setEnabled(isEnable);
            }
        });

        // 媒体选中状态变更
        viewModel.mediaFileStatusChangeLiveData.observe(this, new Observer<MediaFile>() {
            @Override
            public void onChanged(MediaFile mediaFile) {
                // 更新选择
                adapter.itemSelect(mediaFile);
            }
        });


        // 媒体选中状态变更,供预览界面调用
        viewModel.mediaFileSelectLiveData.observe(this, new Observer<MediaFile>() {
            @Override
            public void onChanged(MediaFile mediaFile) {
                // 如果未选择
                if (!adapter.isSelected(mediaFile)) {
                    // 选中
                    adapter.itemSelect(mediaFile);
                }
            }
        });

        // 原图状态变更
        viewModel.artworkLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isArtwork) {
                // The icon tracks the original-image flag toggled by the llArtwork click.
                ivArtwork.setBackgroundResource(isArtwork
                        ? R.mipmap.icon_zmas_sdk_photo_artwork_check
                        : R.mipmap.icon_zmas_sdk_photo_artwork_no_check
                );
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away if it is still showing, for example
        // when the screen closes mid-scan.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected void initDta() {
        super.initDta();

        // 加载媒体信息
        scannerTask();
    }

    /**
     * Modes other than SELECT always scan photos. SELECT uses the configured media type, and
     * anything other than PHOTO or VIDEO gets the mixed MediaLoadTask. The task then runs on
     * CommonExecutor.
     */
    public void scannerTask() {
        // 非选择模式下只加载图片
        MediaSelectType mediaSelectType = MediaSelectType.PHOTO;
        if (PhotoPicker.getInstance().getPhotoConfig().getPhotoType() == PhotoType.SELECT) {
            mediaSelectType = PhotoPicker.getInstance().getPhotoConfig().getMediaSelectType();
        }
        // 根据不同的媒体类型，选择不同的任务
        Runnable runnable;
        if (mediaSelectType == MediaSelectType.PHOTO) {
            runnable = new PhotoLoadTask(activity, new MediaLoader());
        } else if (mediaSelectType == MediaSelectType.VIDEO) {
            runnable = new VideoLoadTask(activity, new MediaLoader());
        } else {
            runnable = new MediaLoadTask(activity, new MediaLoader());
        }
        CommonExecutor.getInstance().execute(runnable);
    }

    /**
     * 媒体加载回调
     */
    class MediaLoader implements MediaScannerCallBack {

        /**
         * 加载成功
         */
        @Override
        public void onSuccess(List<MediaFolder> mediaFolderList) {
            // A null or empty result only closes the dialog. mediaFolderList stays empty and the
            // folder label keeps its default text.
            if (mediaFolderList != null && !mediaFolderList.isEmpty()) {
                // 过滤数据，去除不存在的文件
                for (MediaFolder mediaFolder : mediaFolderList) {
                    // 保存有效文件数据
                    List<MediaFile> validFileList = new ArrayList<>();
                    // 检测是否有无效文件
                    for (MediaFile mediaFile : mediaFolder.mediaFileList) {
                        File mediaFileIo = new File(mediaFile.path);
                        // 保存有效文件
                        if (mediaFileIo.isFile() && mediaFileIo.exists() && mediaFileIo.length() != 0) {
                            validFileList.add(mediaFile);
                        }
                    }
                    // 将有效文件数据替换到原有的位置
                    if (validFileList.size() < mediaFolder.mediaFileList.size()) {
                        mediaFolder.mediaFileList.clear();
                        mediaFolder.mediaFileList.addAll(validFileList);
                    }
                }

                // 加载成功
                PhotoSelectFragment.this.mediaFolderList.addAll(mediaFolderList);
                // 默认选中第一个文件夹内容
                MediaFolder mediaFolder = PhotoSelectFragment.this.mediaFolderList.get(0);
                // postValue is used because this callback runs off the main thread; the folder
                // observer then fills the grid.
                viewModel.mediaFolderLiveData.postValue(mediaFolder);
                // 关闭 dialog
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            } else {
                // 关闭 dialog
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }
}
