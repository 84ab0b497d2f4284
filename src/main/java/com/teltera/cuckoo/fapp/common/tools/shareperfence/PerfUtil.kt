package com.teltera.cuckoo.fapp.common.tools.shareperfence

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key/value store: one SharedPreferences file shared by every screen. A list of ints is
 * kept as one comma-joined string, so getString reads it too (the gesture password).
 */
class PerfUtil(context: Context) {
    private val sp: SharedPreferences = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    companion object {
        const val NAME = "fapp_perf"
    }

    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getString(key: String, def: String?): String? = sp.getString(key, def)

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun getInt(key: String, def: Int): Int = sp.getInt(key, def)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun putListInt(key: String, list: List<Int>) = putString(key, list.joinToString(","))

    fun getListInt(key: String): List<Int> =
        getString(key, "")!!.split(",").mapNotNull { it.trim().toIntOrNull() }

    fun clear(key: String) = sp.edit().remove(key).apply()

    fun clearAll() = sp.edit().clear().apply()
}
