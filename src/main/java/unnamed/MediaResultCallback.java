/*
 * Deprecated callback contract that receives a media item, a camera flag and a count, plus a
 * listener for results.
 */
package unnamed;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Media Result Callback
 *
 */
@Deprecated
public interface MediaResultCallback {

    void dispatchMedia(Context context, boolean isCamera, int count, LocalMedia media, OnItemResultListener<LocalMedia> callback);
}
