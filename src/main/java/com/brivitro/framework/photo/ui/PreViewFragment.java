/*
 * Shows files full screen in a horizontal pager and lets the user change the selection or finish
 * from there. This page does not change the selection itself: it posts the file to
 * mediaFileStatusChangeLiveData or mediaFileSelectLiveData. It then relies on the observer of
 * those to update selectListLiveData, whose observer here refreshes the check icon and completes a
 * pending send. previewList is filled once in initView, so later changes to the source lists do
 * not reach the pager.
 */
package com.brivitro.framework.photo.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivitro.framework.photo.PhotoPicker;
import com.brivitro.framework.photo.R;
import com.brivitro.framework.photo.data.MediaFile;
import com.brivitro.framework.photo.listener.SelectResultCallBack;
import com.brivitro.framework.photo.util.SystemBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览，左右翻页。folder 为 true 时预览当前目录（从 position 开始），否则预览已选中的文件。
 * “选择”切换当前文件的选中状态；“发送”先选中当前文件，再把选中结果交给回调并关闭选择器。
 */
public class PreViewFragment extends BaseFragment {

    private static final String KEY_POSITION = "position";

    private static final String KEY_FOLDER = "folder";

    /**
     * Every position index in this class refers to this list.
     */
    private final List<MediaFile> previewList = new ArrayList<>();

    /**
     * The index of the page on screen, kept in range by the clamp in initView and by the snap
     * listener.
     */
    private int currentPosition;

    private TextView tvSelect;

    /**
     * 等待当前文件被选中后发送
     */
    private boolean pendingSend;

    /**
     * Position and mode go into the arguments so they survive recreation of the fragment.
     */
    public static Fragment newInstance(int position, boolean folder) {
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putBoolean(KEY_FOLDER, folder);
        PreViewFragment fragment = new PreViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_photo_preview;
    }

    @Override
    protected void initView() {
        SystemBarUtils.setSystemBarHeight(mRoot.findViewById(R.id.toolbar));

        // When true, the current folder's list is used; when false, the selected list is used.
        // Either can still be null, which leaves the pager empty.
        List<MediaFile> source = requireArguments().getBoolean(KEY_FOLDER)
                ? viewModel.mediaListLiveData.getValue() : viewModel.selectListLiveData.getValue();
        if (source != null) {
            previewList.addAll(source);
        }
        // Clamps the start page to the list: position 7 with 5 files gives 4, and an empty list
        // gives 0.
        currentPosition = Math.min(requireArguments().getInt(KEY_POSITION), Math.max(previewList.size() - 1, 0));

        mRoot.findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this page and reveals the one below it.
                getParentFragmentManager().popBackStack();
            }
        });

        final RecyclerView rvPreview = mRoot.findViewById(R.id.rvPreview);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rvPreview.setLayoutManager(layoutManager);
        // The snap helper makes each fling settle on one whole page, so findSnapView below
        // identifies the page shown.
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPreview);
        rvPreview.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // An empty anonymous subclass, because ViewHolder is abstract.
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // fitCenter scales the whole image to fit inside the page.
                Glide.with(activity).load(new File(previewList.get(position).path)).fitCenter()
                        .into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return previewList.size();
            }
        });
        // Jumps to the start page without animation; currentPosition already matches it from the
        // clamp above.
        rvPreview.scrollToPosition(currentPosition);
        rvPreview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                View snapView = snapHelper.findSnapView(layoutManager);
                // Only the settled idle state updates the position and icon; dragging and settling
                // states are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && snapView != null) {
                    currentPosition = layoutManager.getPosition(snapView);
                    updateSelectView();
                }
            }
        });

        tvSelect = mRoot.findViewById(R.id.tvSelect);
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard is needed because get(currentPosition) would throw on an empty list.
                if (!previewList.isEmpty()) {
                    // The icon changes only later, when the observer updates selectListLiveData.
                    viewModel.mediaFileStatusChangeLiveData.postValue(previewList.get(currentPosition));
                }
            }
        });

        AppCompatButton btConfirm = mRoot.findViewById(R.id.btConfirm);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewList.isEmpty()) {
                    return;
                }
                // If the file is already selected, it is sent at once. Otherwise the page asks for
                // it to be selected and waits, and the selectListLiveData observer sends it if the
                // selection succeeds.
                if (isSelected(previewList.get(currentPosition))) {
                    send();
                } else {
                    pendingSend = true;
                    viewModel.mediaFileSelectLiveData.postValue(previewList.get(currentPosition));
                }
            }
        });
    }

    @Override
    protected void initObservable() {
        super.initObservable();
        // The observer also fires with the current list when the page starts, which sets the first
        // icon. pendingSend is false then, so nothing is sent.
        viewModel.selectListLiveData.observe(this, new Observer<List<MediaFile>>() {
            @Override
            public void onChanged(List<MediaFile> mediaFileList) {
                updateSelectView();
                // 选中被拒绝时（超过限制）不发送
                if (pendingSend) {
                    // It is cleared first, so one click leads to at most one send attempt.
                    pendingSend = false;
                    if (!previewList.isEmpty() && isSelected(previewList.get(currentPosition))) {
                        send();
                    }
                }
            }
        });
    }

    private boolean isSelected(MediaFile mediaFile) {
        List<MediaFile> selectList = viewModel.selectListLiveData.getValue();
        // Membership uses List.contains, so it depends on MediaFile's equals.
        return selectList != null && selectList.contains(mediaFile);
    }

    private void updateSelectView() {
        boolean selected = !previewList.isEmpty() && isSelected(previewList.get(currentPosition));
        // The icon is drawn on the left: a check mark when selected, an empty box otherwise.
        tvSelect.setCompoundDrawablesWithIntrinsicBounds(selected
                ? R.mipmap.icon_zmas_sdk_photo_artwork_check
                : R.mipmap.icon_zmas_sdk_photo_artwork_no_check, 0, 0, 0);
    }

    private void send() {
        // The result callback comes from the global picker config. When it is null, no paths are
        // delivered, but the picker still closes.
        SelectResultCallBack selectResultCallBack = PhotoPicker.getInstance().getPhotoConfig().getSelectResultCallBack();
        if (selectResultCallBack != null) {
            List<String> imagePaths = new ArrayList<>();
            // Paths follow the order of the selected list.
            for (MediaFile mediaFile : viewModel.selectListLiveData.getValue()) {
                imagePaths.add(mediaFile.path);
            }
            // The second argument reports whether the user asked to send originals.
            selectResultCallBack.onResult(imagePaths, viewModel.artworkLiveData.getValue());
        }
        // Global picker state is cleared before the Activity finishes.
        PhotoPicker.getInstance().clear();
        activity.finish();
    }
}
