/*
 * Wraps SharedPreferences as a singleton key-value store. init(Context) opens a private
 * preferences file named after the package, and the typed put and get methods read and write that
 * file. Objects and lists are stored as JSON strings through JsonUtil. The methods that take an
 * appId work on a separate file named dbName plus "_" plus appId. The list helpers find or replace
 * items by the string from IKeyValue. Because db and context stay null until init runs, any call
 * before it fails, except putFloat and getInt, which check for that case.
 */
package com.brivitro.framework.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivitro.framework.tools.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 数据缓存
 *
 */
public class DataManager {

    /**
     * Created eagerly but unusable until init(Context) sets db.
     */
    private static DataManager instance = new DataManager();
    private SharedPreferences db;
    private Context context;
    private String dbName;

    private DataManager() {

    }

    /**
     * Only the first call opens a file; later calls are ignored even when they pass a different
     * name.
     */
    @Deprecated
    private void init(Context context, String dbName) {
        if (db == null) {
            this.context = context;
            this.dbName = dbName;
            db = context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
        }
    }

    public void init(Context context) {
        init(context, context.getPackageName());
    }

    public static DataManager getInstance() {
        return instance;
    }

    /**
     * apply() writes to disk asynchronously, while several other setters here use commit(), which
     * writes synchronously and blocks the caller.
     */
    public DataManager putString(String key, String value) {
        db.edit().putString(key, value).apply();
        return this;
    }

    /**
     * A missing key returns an empty string, not null.
     */
    public String getString(String key) {
        return db.getString(key, "");
    }

    /**
     * 保存对象
     *
     * @param key
     * @param object
     */
    public void putObject(String key, Object object) {
        db.edit().putString(key, JsonUtil.toJson(object)).commit();
    }

    /**
     * 取得对象
     *
     * @param key
     * @param clss
     * @return
     */
    public <T> T getObject(String key, Class<T> clss) {
        // The null default separates a missing key, which returns null, from stored JSON.
        String json = db.getString(key, null);
        if (json != null) {
            return JsonUtil.fromJson(json, clss);
        }
        return null;
    }

    /**
     * 保存列表
     *
     * @param key
     * @param list
     */
    public void putList(String key, List list) {
        putObject(key, list);
    }



    /**
     * Items handled by getListObject and updateList must implement this interface, or the cast in
     * those methods throws ClassCastException.
     */
    interface IKeyValue {
        String getKeyValue();
    }

    /**
     * 在List中取得对象
     *
     * @param key
     * @param value
     * @param clss  类
     * @return
     */
    public <T> T getListObject(String key, String value, Class<T> clss) {
        // A missing key gives an empty list, so the loop does not run and the method returns null.
        List<T> list = getList(key, clss);
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            if (TextUtils.equals(((IKeyValue) item).getKeyValue(), value)) {
                return item;
            }
        }
        return null;
    }

    public void putBoolean(String key, boolean boo) {
        db.edit().putBoolean(key, boo).commit();
    }

    public void putFloat(String key, float number) {
        // Does nothing before init, just as getInt returns 0 before init.
        if (db != null)
            db.edit().putFloat(key, number).apply();
    }

    public void putInt(String key, int number) {
        db.edit().putInt(key, number).apply();
    }

    public void putLong(String key, long number) {
        db.edit().putLong(key, number).apply();
    }

    public long getLong(String key) {
        // Returns -1 for a missing key, so a stored -1 cannot be told apart from an absent value.
        return db.getLong(key, -1);
    }

    public boolean getBoolean(String key) {
        return db.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return db.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        if (db != null)
            return db.getInt(key, 0);
        return 0;
    }

    public void remove(String key) {
        db.edit().remove(key).commit();
    }

    public void clear() {
        db.edit().clear().commit();
    }

    public boolean isExisted(String key) {
        if (db.contains(key)) {
            return true;
        }
        return false;
    }

    /**
     * For example, dbName "pkg" and appId "a1" open the file "pkg_a1".
     */
    private SharedPreferences getSharedPreferencesByAppId(String appId) {
        return context.getSharedPreferences(dbName + "_" + appId,
                Context.MODE_PRIVATE);
    }

    public String getString(String appId, String key) {
        return getSharedPreferencesByAppId(appId).getString(key, "");
    }

    public boolean containsKey(String appId, String key) {
        return getSharedPreferencesByAppId(appId).contains(key);
    }

    public void putString(String appId, String key, String value) {
        getSharedPreferencesByAppId(appId).edit().putString(key, value)
                .commit();
    }

    public void clear(String appId) {
        getSharedPreferencesByAppId(appId).edit().clear().commit();
    }

    public void remove(String appId, String key) {
        getSharedPreferencesByAppId(appId).edit().remove(key).commit();
    }

    public List<String> getAllStorage(String appId) {
        Set<String> set = getSharedPreferencesByAppId(appId).getAll().keySet();
        return new ArrayList<>(set);
    }

    /**
     * 修改List
     *
     * @param key
     * @param value
     */
    public <T> void updateList(String key, T value) {
        // A null value is ignored, and the runtime class of value decides the element type used to
        // parse the stored list.
        if (value != null) {
            List<T> list = (List<T>) getList(key, value.getClass());
            if (list != null) {
                int index = -1;
                for (int i = 0; i < list.size(); i++) {
                    T item = list.get(i);
                    // The first item whose key value matches is replaced and the list is saved;
                    // with no match, the value is appended and saved. For keys [x, y], updating y
                    // replaces the second item, and updating z gives [x, y, z].
                    if (TextUtils.equals(((IKeyValue) item).getKeyValue(), ((IKeyValue) value).getKeyValue())) {
                        list.set(i, value);
                        putList(key, list);
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    list.add(value);

                    putList(key, list);
                }
            }
        }
    }

    /**
     * 获取列表
     *
     * @param key
     * @return
     */
    public <T> List<T> getList(String key, Class<T> mapperClass) {
        // A key with no stored list yields a new empty list rather than null.
        String json = db.getString(key, null);
        if (json != null) {
            return JsonUtil.toList(mapperClass, json);
        }
        return new ArrayList<>();
    }
}
