package com.brivitro.framework.zrn.cache.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.zrn.cache.PathProvider;
import com.google.gson.Gson;

/**
 * The version of an app's bundle (the version server's answer, or one made from ZMAS, the cache
 * policy or a bundled asset) and where its usable bundle is.
 */
public class RnVersionResult implements Parcelable {
    /** 0 download, 1 ZMAS package, 3 bundled asset, 4 cache-first local path. */
    public int resultType;
    public String appKey;
    public String androidUrl;
    public String versionCode;
    public boolean preLoad;
    /** The usable bundle of the version before this one. */
    public String previousCacheFile;

    public RnVersionResult() {
    }

    protected RnVersionResult(Parcel in) {
        resultType = in.readInt();
        appKey = in.readString();
        androidUrl = in.readString();
        versionCode = in.readString();
        preLoad = in.readByte() != 0;
        previousCacheFile = in.readString();
    }

    /** A bundled asset or a local path is used as it is; a download is used from its bundle folder copy. */
    public String getBundleFilePath() {
        if (resultType == 3 || resultType == 4) {
            return androidUrl;
        }
        return PathProvider.getRNFileCachePath(androidUrl);
    }

    /** Whether this version's bundle is not on the device yet. */
    public boolean isNeedDownload() {
        return resultType != 3 && resultType != 4 && !FileUtil.isExist(getBundleFilePath());
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /** null for an empty or unreadable string. */
    public static RnVersionResult fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, RnVersionResult.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return toJson();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultType);
        dest.writeString(appKey);
        dest.writeString(androidUrl);
        dest.writeString(versionCode);
        dest.writeByte((byte) (preLoad ? 1 : 0));
        dest.writeString(previousCacheFile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RnVersionResult> CREATOR = new Creator<RnVersionResult>() {
        @Override
        public RnVersionResult createFromParcel(Parcel in) {
            return new RnVersionResult(in);
        }

        @Override
        public RnVersionResult[] newArray(int size) {
            return new RnVersionResult[size];
        }
    };
}
