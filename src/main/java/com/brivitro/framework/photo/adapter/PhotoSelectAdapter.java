/*
 * Shows media files as a square grid of thumbnails, each with a check badge and, for videos, a
 * duration label. data holds what is shown and selectList holds what is chosen, in selection
 * order. Both are compared through MediaFile.equals, so the path alone identifies a file. Tapping
 * a thumbnail only reports its position, while tapping the badge runs itemSelect, which rebinds
 * every row and reports a copy of the selection.
 */
package com.brivitro.framework.photo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivitro.framework.photo.R;
import com.brivitro.framework.photo.data.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 媒体网格。点击条目交给 OnItemClickListener；点击右上角的勾选框切换选中。
 * 选中前先经过 OnItemSelectCheckListener（文件检查）和 OnItemSelectListener.isItemSelect（数量检查），
 * 选中列表变化后回调 onSelectChange。单选时新的选中替换原来的选中。
 */
public class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.ViewHolder> {

    private final Activity activity;

    /**
     * Filled by the caller through getData(); after changing it, the caller must notify the
     * adapter itself.
     */
    private final List<MediaFile> data = new ArrayList<>();

    /**
     * The list order is selection order, which drives the numbers on the badges.
     */
    private final List<MediaFile> selectList = new ArrayList<>();

    private boolean singleSelect;

    private OnItemClickListener onItemClickListener;

    private OnItemSelectCheckListener onItemSelectCheckListener;

    private OnItemSelectListener onItemSelectListener;

    public PhotoSelectAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<MediaFile> getData() {
        return data;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public boolean isSelected(MediaFile mediaFile) {
        return selectList.contains(mediaFile);
    }

    /**
     * 切换一个文件的选中状态
     */
    public void itemSelect(MediaFile mediaFile) {
        // Deselecting is never checked; only adding a file goes through the checks below.
        if (selectList.contains(mediaFile)) {
            selectList.remove(mediaFile);
        } else {
            if (onItemSelectCheckListener != null && !onItemSelectCheckListener.onSelectCheck(mediaFile)) {
                return;
            }
            // In single mode the count check is skipped and the old choice is dropped, so after
            // this add the selection holds exactly one file.
            if (singleSelect) {
                selectList.clear();
            } else if (onItemSelectListener != null && !onItemSelectListener.isItemSelect(selectList.size())) {
                return;
            }
            selectList.add(mediaFile);
        }
        // Every row is rebound because removing one file renumbers the badges of all files chosen
        // after it.
        notifyDataSetChanged();
        if (onItemSelectListener != null) {
            // A copy is passed, so the listener cannot change selectList through it.
            onItemSelectListener.onSelectChange(new ArrayList<>(selectList));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_photo_select, parent, false);
        // 正方形条目
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
        // Row height is the parent width divided by the span count; for example, 1080 px over 4
        // columns gives 270 px. If the parent has no width yet, the layout's own height stays.
        if (layoutManager instanceof GridLayoutManager && parent.getWidth() > 0) {
            view.getLayoutParams().height = parent.getWidth() / ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MediaFile mediaFile = data.get(position);
        // Glide loads from the file path, and centerCrop fills the square cell.
        Glide.with(activity).load(new File(mediaFile.path)).centerCrop().into(holder.ivImage);

        int selectIndex = selectList.indexOf(mediaFile);
        // Badges show a 1-based order only in multi mode; for example, the third chosen file shows
        // 3. In single mode a selected badge shows only the checked background.
        holder.tvCheck.setText(selectIndex >= 0 && !singleSelect ? String.valueOf(selectIndex + 1) : "");
        holder.tvCheck.setBackgroundResource(selectIndex >= 0
                ? R.mipmap.icon_zmas_sdk_photo_artwork_check
                : R.mipmap.icon_zmas_sdk_photo_artwork_no_check);

        if (mediaFile.duration > 0) {
            // Duration is in milliseconds; for example, 125000 ms gives 125 s and the text 2:05.
            // Minutes are not split into hours, so 3725 s shows 62:05.
            long seconds = mediaFile.duration / 1000;
            holder.tvDuration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            holder.tvDuration.setVisibility(View.VISIBLE);
        } else {
            holder.tvDuration.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than the bound one, because items can
                // move after binding; NO_POSITION means the row is no longer in the adapter.
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                itemSelect(data.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemSelectCheckListener(OnItemSelectCheckListener onItemSelectCheckListener) {
        this.onItemSelectCheckListener = onItemSelectCheckListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView ivImage;

        final TextView tvCheck;

        final TextView tvDuration;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvCheck = itemView.findViewById(R.id.tvCheck);
            tvDuration = itemView.findViewById(R.id.tvDuration);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemSelectCheckListener {
        /**
         * @return 文件是否可以选中
         */
        boolean onSelectCheck(MediaFile mediaFile);
    }

    public interface OnItemSelectListener {
        /**
         * @param selectNumber 已选中的个数
         * @return 是否还能再选一个
         */
        boolean isItemSelect(int selectNumber);

        void onSelectChange(List<MediaFile> mediaFileList);
    }
}
