// Stand-in for Tencent MMKV (its native library does not load here): a key-value store kept in memory and saved to a file under the root dir.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MMKV {
    private static File rootDir;
    private static final HashMap<File, HashMap<String, Object>> stores = new HashMap<>();

    /**
     * Values live under context.getFilesDir()/mmkv. Returns that directory.
     */
    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    /**
     * A handle on the default file of the root that initialize set last.
     */
    public static MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("MMKV.initialize() must be called first");
        }
        return new MMKV();
    }

    private static File file() {
        return new File(rootDir, "mmkv.default");
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> values() {
        HashMap<String, Object> values = stores.get(file());
        if (values == null) {
            values = new HashMap<>();
            if (file().exists()) {
                // A file in MMKV's own format fails this read, is logged, and the store starts
                // empty.
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file()))) {
                    values = (HashMap<String, Object>) in.readObject();
                } catch (Exception e) {
                    Log.w("MMKV", "unreadable " + file(), e);
                }
            }
            stores.put(file(), values);
        }
        return values;
    }

    private synchronized boolean put(String key, Object value) {
        values().put(key, value);
        return save();
    }

    private boolean save() {
        file().getParentFile().mkdirs();
        // Every change rewrites the whole map with Java serialization, not MMKV's incremental
        // memory-mapped writes.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(values());
            return true;
        } catch (Exception e) {
            Log.w("MMKV", "cannot write " + file(), e);
            return false;
        }
    }

    private synchronized Object get(String key) {
        return values().get(key);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    /**
     * The caller's array is kept without a copy, and decodeBytes hands that same array back, so
     * changing it changes the stored value; MMKV copies bytes in and out.
     */
    public boolean encode(String key, byte[] value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    /**
     * Stored as the bytes the value writes to a Parcel.
     */
    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        Object v = get(key);
        return v instanceof byte[] ? (byte[]) v : null;
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    /**
     * Rebuilt with the class's CREATOR; null when absent or unreadable.
     */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            Log.w("MMKV", "cannot read " + key, e);
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public synchronized void removeValueForKey(String key) {
        values().remove(key);
        save();
    }

    public synchronized void clearAll() {
        values().clear();
        save();
    }
}
