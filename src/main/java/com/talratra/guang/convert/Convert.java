/*
 * Turns request data into the forms the SDK sends, and turns answers back. sign builds an MD5
 * signature over a JSON object's sorted key=value pairs. encode and decode move UTF-8 text to and
 * from unwrapped Base64, encrypt and decrypt pass text to a shared AES helper, and compress and
 * decompress gzip UTF-8 text inside Base64. decode undoes encode and decompress undoes compress,
 * so both sides must use the same NO_WRAP flag. Every method is static, and IOException from the
 * in-memory streams comes out as IllegalStateException.
 */
package com.talratra.guang.convert;

import android.util.Base64;

import androidx.core.text.util.AESUtils;

import com.blankj.utilcode.util.EncryptUtils;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The SDK's request encodings: the signature of the device header, the Base64 body encoding, gzip compression of
 * request and answer bodies, and AES encryption of private values (with the app's AES helper).
 */
public final class Convert {
    private Convert() {
    }

    /** MD5 over the object's {@code key=value} pairs, keys sorted, joined with {@code &}. */
    public static String sign(JSONObject object) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        // Sorting makes the signature independent of the JSONObject's key order: both {b:2,a:1}
        // and {a:1,b:2} sign the text a=1&b=2.
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(object.opt(key));
        }
        return EncryptUtils.encryptMD5ToString(text.toString()).toLowerCase();
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String encrypt(String text) {
        return AESUtils.INSTANCE.encrypt(text);
    }

    public static String decrypt(String text) {
        return AESUtils.INSTANCE.decrypt(text);
    }

    /** Gzip, then Base64. */
    public static String compress(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the gzip stream before toByteArray runs, which writes the gzip
        // trailer; reading the bytes inside the block would give truncated data.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static String decompress(String text) {
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = gzip.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
