package unnamed;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Decides whether a media item passes the filter.
 */
public interface MediaFilter {
  /**
   * @param originMedia the media to check
   * @return whether the media is accepted
   */
  boolean accept(LocalMedia originMedia);
}
