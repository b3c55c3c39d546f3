/*
 * Bundles a list view holder with a video's play URL and local path.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

data class VideoPlayItem(val holder: BaseViewHolder, val playUrl: String, val videoLocalPath: String)
