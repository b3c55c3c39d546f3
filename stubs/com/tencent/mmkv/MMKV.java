/*
 * Stand-in for MMKV (com.tencent.mmkv), whose native library does not run on the JVM: a key-value store per id,
 * kept as a properties file under the app's files (files/mmkv/<id>.properties). Every write goes to the file and
 * every read comes from it, so any instance of the same id sees the same values.
 */
package com.tencent.mmkv;

import android.util.Base64;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Unlike real MMKV, which throws until MMKV.initialize has been called, this stub needs no
 * initialize call. It takes its folder from Blankj's Utils.getApp(), so that app must be set
 * before the first store is made.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private final File file;

    private MMKV(String id) {
        File dir = new File(Utils.getApp().getFilesDir(), "mmkv");
        dir.mkdirs();
        file = new File(dir, (id.isEmpty() ? "mmkv.default" : id) + ".properties");
    }

    public static MMKV mmkvWithID(String id) {
        return new MMKV(id);
    }

    /**
     * The mode is ignored here, unlike real MMKV, where MULTI_PROCESS_MODE adds locking across
     * processes. In this stub, writes are synchronized only on the one instance.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        return new MMKV(id);
    }

    public static MMKV defaultMMKV() {
        return new MMKV("");
    }

    private synchronized Properties load() {
        Properties properties = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException ignored) {
                // an unreadable file reads as empty
            }
        }
        return properties;
    }

    private synchronized boolean write(String key, String value) {
        Properties properties = load();
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private String read(String key) {
        return load().getProperty(key);
    }

    public boolean encode(String key, boolean value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return write(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        return write(key, value);
    }

    public boolean encode(String key, byte[] value) {
        return write(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            String value = read(key);
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            String value = read(key);
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0.0);
    }

    public double decodeDouble(String key, double defaultValue) {
        try {
            String value = read(key);
            return value == null ? defaultValue : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return read(key);
    }

    public String decodeString(String key, String defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : value;
    }

    public byte[] decodeBytes(String key) {
        return decodeBytes(key, null);
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : Base64.decode(value, Base64.NO_WRAP);
    }

    public boolean containsKey(String key) {
        return read(key) != null;
    }

    public MMKV remove(String key) {
        write(key, null);
        return this;
    }

    public void removeValueForKey(String key) {
        write(key, null);
    }

    public synchronized void clearAll() {
        file.delete();
    }
}
