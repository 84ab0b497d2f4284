/*
 * Carries three display settings of a React Native page between components, either as a Parcel or
 * as a Gson JSON string. The fields have getters but no setters, so values only arrive through
 * Gson or the parcel constructor. A default instance has both flags false and colour 0.
 */
package com.brivitro.framework.zrn.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * How a React Native page is shown: status bar text dark or light, content under the status bar,
 * title bar colour (0: the default one).
 */
public class OpenOption implements Parcelable {
    private boolean statusBarDarkMode;
    private boolean immersiveStatusBar;
    private int titleBarBackgroundColor;

    public OpenOption() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: flag byte, flag byte,
     * colour int. Changing one order without the other silently mixes up the values.
     */
    protected OpenOption(Parcel in) {
        statusBarDarkMode = in.readByte() != 0;
        immersiveStatusBar = in.readByte() != 0;
        titleBarBackgroundColor = in.readInt();
    }

    public boolean isStatusBarDarkMode() {
        return statusBarDarkMode;
    }


    public boolean isImmersiveStatusBar() {
        return immersiveStatusBar;
    }


    public int getTitleBarBackgroundColor() {
        return titleBarBackgroundColor;
    }


    /**
     * Gson writes the private fields under their own names, so renaming a field changes the JSON
     * keys and older strings then leave that field at its default.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /** null for an empty or unreadable string. */
    public static OpenOption fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Keys missing from the JSON keep the Java defaults false, false and 0.
            return new Gson().fromJson(json, OpenOption.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte((byte) (statusBarDarkMode ? 1 : 0));
        dest.writeByte((byte) (immersiveStatusBar ? 1 : 0));
        dest.writeInt(titleBarBackgroundColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenOption> CREATOR = new Creator<OpenOption>() {
        @Override
        public OpenOption createFromParcel(Parcel in) {
            return new OpenOption(in);
        }

        @Override
        public OpenOption[] newArray(int size) {
            return new OpenOption[size];
        }
    };
}
