/*
 * Wraps the default SharedPreferences in typed getters and setters. PrefUtil[context] must run
 * first: it caches the preferences in a static field that every instance shares, and all other
 * methods dereference it with !!, so they throw if it is unset. Writes use apply, so they reach
 * disk asynchronously.
 */
package com.ry.android.base.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class PrefUtil {
    fun put(name: String, value: String) {
        val edit = mPref!!.edit()
        edit.putString(name, value)
        edit.apply()
    }

    fun put(name: String, value: Int) {
        val edit = mPref!!.edit()
        edit.putInt(name, value)
        edit.apply()
    }

    fun put(name: String, value: Long) {
        val edit = mPref!!.edit()
        edit.putLong(name, value)
        edit.apply()
    }

    /**
     * A null value throws at the !! before anything is written.
     */
    fun put(name: String, value: Boolean?) {
        val edit = mPref!!.edit()
        edit.putBoolean(name, value!!)
        edit.apply()
    }

    fun remove(name: String) {
        // Absent keys return without opening an editor.
        if (!contains(name)) {
            return
        }
        val edit = mPref!!.edit()
        edit.remove(name)
        edit.apply()
    }

    fun contains(name: String): Boolean {
        return mPref!!.contains(name)
    }

    fun getBoolean(name: String, defaultValue: Boolean): Boolean {
        return mPref!!.getBoolean(name, defaultValue)
    }

    fun getLong(name: String, defaultValue: Long): Long {
        return mPref!!.getLong(name, defaultValue)
    }

    operator fun get(name: String, defaultValue: String): String? {
        return mPref!!.getString(name, defaultValue)
    }

    operator fun get(name: String, defaultValue: Int): Int {
        return mPref!!.getInt(name, defaultValue)
    }

    companion object {
        private var mPref: SharedPreferences? = null

        @Synchronized
        operator fun get(context: Context): PrefUtil {
            // Only the first context is used; later calls return a new wrapper over the same
            // cached preferences.
            if (mPref == null) {
                mPref = PreferenceManager.getDefaultSharedPreferences(context)
            }

            return PrefUtil()
        }
    }
}
