/*
 * Interface that supplies ad settings, never null, and combines three ad interfaces.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdSettingsProvider extends AdComponent, AdListener3, AdCallback2 {
    /**
     * 获取广告设置
     */
    @NotNull
    AdSettings getSettings();
}
