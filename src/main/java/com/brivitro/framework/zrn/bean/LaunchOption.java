package com.brivitro.framework.zrn.bean;

import android.os.Bundle;

import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

/**
 * The parsed route url of one React Native page: where its bundle comes from, the module to start,
 * and every query parameter of the route url (as Strings, in bundle: the page's initial props).
 */
public class LaunchOption {
    public String loadUrl;
    public RnVersionResult rnVersionResult;
    public OpenOption openOption;
    public String[] callbackMethods;
    public String appKey;
    public String version;
    public String downloadUrl;
    public String moduleName;
    public String closeNumber;
    public Bundle bundle = new Bundle();

    /** How many earlier pages to close; 0 when not given or not a number. */
    public int getCloseNumber() {
        try {
            return closeNumber == null ? 0 : Integer.parseInt(closeNumber.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        String value = bundle.getString(key);
        return value == null ? def : Boolean.parseBoolean(value.trim());
    }

    public String getString(String key, String def) {
        String value = bundle.getString(key);
        return value == null ? def : value;
    }

    @Override
    public String toString() {
        return "LaunchOption{loadUrl=" + loadUrl + ", appKey=" + appKey + ", version=" + version
                + ", downloadUrl=" + downloadUrl + ", moduleName=" + moduleName + ", closeNumber=" + closeNumber
                + ", rnVersionResult=" + rnVersionResult + "}";
    }
}
