/*
 * Process-wide key-value store that sends every read and write through one MMKV instance. The
 * instance comes from MMKV.defaultMMKV() when the object is first used, so MMKV must be
 * initialized before then, and setMmkv can replace it. Every call goes through ?. on that
 * instance, so while it is null, writes do nothing and reads return null instead of a default.
 * Typed getters pass fixed or caller-given defaults to MMKV, and put picks the encode overload
 * from the value's runtime type.
 */
package zentafen.storage

import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * MMKV 键值存储的简单封装。
 */

object KvStore {
    private var mmkv: MMKV? = MMKV.defaultMMKV()

    fun clear() {
        mmkv?.clearAll()
    }

    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return mmkv?.decodeParcelable(key, tClass)
    }

    fun <T : Parcelable> putParcelable(key: String, t: T?) {
        // A null value is ignored and does not delete an existing entry; remove is the way to
        // delete a key.
        t ?: return
        mmkv?.encode(key, t)
    }

    fun putStringSet(key: String, sets: Set<String>?) {
        sets ?: return
        mmkv?.encode(key, sets)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean? {
        return mmkv?.decodeBool(key, defaultValue)
    }

    fun getBytes(key: String): ByteArray? {
        return mmkv?.decodeBytes(key)
    }

    fun getDouble(key: String): Double? {
        return mmkv?.decodeDouble(key, 0.0)
    }

    fun getFloat(key: String): Float? {
        return mmkv?.decodeFloat(key, 0f)
    }

    fun getInt(key: String, defaultValue: Int): Int? {
        return mmkv?.decodeInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long? {
        return mmkv?.decodeLong(key, defaultValue)
    }

    fun getMmkv(): MMKV? {
        return mmkv
    }

    fun getString(key: String): String? {
        // A missing key yields an empty string; null is returned only when mmkv itself is null.
        return mmkv?.decodeString(key, "")
    }

    fun getStringSet(key: String): Set<String>? {
        return mmkv?.decodeStringSet(key, emptySet())
    }

    fun put(key: String, value: Any?) {
        // Types not listed, such as Set or Parcelable values, and null all fall through without
        // storing anything; use putStringSet or putParcelable for those.
        when (value) {
            is String -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value)
            is Void -> return
        }
    }

    fun remove(key: String) {
        mmkv?.removeValueForKey(key)
    }

    fun setMmkv(value: MMKV?) {
        mmkv = value
    }
}
