/*
 * Immutable bundle of a priority, an NptRange config and an ad list; the constructor copies the
 * list, so later changes to the caller's list are not seen.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * 广告策略配置
 */
public final class AdStrategyConfig {

  /**
   * 广告策略的优先级
   */
  public final int priority;

  /**
   * 广告策略的配置属性
   */
  public final NptRange config;

  /**
   * 对应的广告数据列表
   */
  public final ImmutableList<AdItem2> adList;

  public AdStrategyConfig(int priority,
      NptRange config,
      List<AdItem2> adList) {
    this.priority = priority;
    this.config = config;
    this.adList = ImmutableList.copyOf(adList);
  }
}
