package com.brivitro.framework.photo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitro.framework.photo.data.MediaFile;
import com.brivitro.framework.photo.data.MediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择页和预览页共用的数据（属于宿主 Activity）
 */
public class PhotoViewModel extends ViewModel {

    /**
     * 当前选中的文件
     */
    public final MutableLiveData<List<MediaFile>> selectListLiveData = new MutableLiveData<List<MediaFile>>(new ArrayList<MediaFile>());

    /**
     * 是否发送原图
     */
    public final MutableLiveData<Boolean> artworkLiveData = new MutableLiveData<>(false);

    /**
     * 当前目录的文件
     */
    public final MutableLiveData<List<MediaFile>> mediaListLiveData = new MutableLiveData<>();

    /**
     * 要预览的位置（当前目录）
     */
    public final MutableLiveData<Integer> selectPositionLiveData = new MutableLiveData<>();

    /**
     * 当前目录
     */
    public final MutableLiveData<MediaFolder> mediaFolderLiveData = new MutableLiveData<>();

    /**
     * 预览页切换一个文件的选中状态
     */
    public final MutableLiveData<MediaFile> mediaFileStatusChangeLiveData = new MutableLiveData<>();

    /**
     * 预览页要求选中一个文件
     */
    public final MutableLiveData<MediaFile> mediaFileSelectLiveData = new MutableLiveData<>();
}
