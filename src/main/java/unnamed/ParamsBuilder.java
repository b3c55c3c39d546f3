package unnamed;

import com.google.android.exoplayer2.util.Assertions;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参数构建器
 */
public class ParamsBuilder {

    private final Map<String, Object> params;
    private final List<String> removedKeys;

    /** 构造方法 */
    public ParamsBuilder() {
        params = new HashMap<>();
        removedKeys = new ArrayList<>();
    }

    /**
     * 设置长度参数
     *
     * @param builder 参数构建器
     * @param length  长度
     * @return 构建器实例
     */
    public static ParamsBuilder putLength(ParamsBuilder builder, long length) {
        return builder.putLong("exo_len", length);
    }

    /**
     * 获取已移除的字段
     *
     * @return 字段列表
     */
    public List<String> getRemovedKeys() {
        return Collections.unmodifiableList(new ArrayList<>(removedKeys));
    }

    /**
     * 设置字符串参数
     *
     * @param key   参数名
     * @param value 字符串值
     * @return 构建器实例
     */
    public ParamsBuilder putString(String key, String value) {
        return put(key, value);
    }

    /**
     * 设置 long 参数
     *
     * @param key   参数名
     * @param value long 值
     * @return 构建器实例
     */
    public ParamsBuilder putLong(String key, long value) {
        return put(key, value);
    }

    /**
     * 设置字节数组参数
     *
     * @param key   参数名
     * @param value 字节数组
     * @return 构建器实例
     */
    public ParamsBuilder putBytes(String key, byte[] value) {
        return put(key, Arrays.copyOf(value, value.length));
    }

    private ParamsBuilder put(String key, Object value) {
        params.put(Assertions.checkNotNull(key), Assertions.checkNotNull(value));
        removedKeys.remove(key);
        return this;
    }

    /**
     * 移除指定 参数
     *
     * @param key 参数
     * @return 构建器实例
     */
    public ParamsBuilder remove(String key) {
        removedKeys.add(key);
        params.remove(key);
        return this;
    }

    public static ParamsBuilder putRedirectUri(ParamsBuilder builder,
                                               @Nullable Uri redirectUri) {
        if (redirectUri == null) {
            return builder.remove("exo_redir");
        }
        return builder.putString("exo_redir", redirectUri.toString());
    }

    /**
     * 转换为 Map，构建参数
     *
     * @return 参数
     */
    public Map<String, Object> toMap() {
        Map<String, Object> clone = new HashMap<>(params);
        for (Map.Entry<String, Object> entry : clone.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                byte[] clonedValue = (byte[]) value;
                entry.setValue(Arrays.copyOf(clonedValue, clonedValue.length));
            }
        }
        return Collections.unmodifiableMap(clone);
    }
}
