package unnamed

import android.content.Context

/** The SDK's message feed: whether the user has unread messages, and the page that lists them. */
interface FeedService {
    fun observeMessage(listener: (Boolean) -> Unit)

    fun openMessages(context: Context)
}
