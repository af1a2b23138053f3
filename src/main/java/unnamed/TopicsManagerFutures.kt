/*
 * Wraps a TopicsApi call for Java callers, exposing the suspending getTopics as a future.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Base class for PrivacySandbox Topics APIs implementations.
 */
abstract class TopicsManagerFutures() {
    class Api33Ext4JavaImpl(private val api: TopicsApi) : TopicsManagerFutures() {
        /**
         * getTopics starts at once on the main dispatcher, in a fresh scope not tied to any
         * lifecycle.
         */
        fun getTopicsAsync(request: GetTopicsRequest) = FutureUtil.asFuture(CoroutineScope(Dispatchers.Main).async { api.getTopics(request) })
    }
}
