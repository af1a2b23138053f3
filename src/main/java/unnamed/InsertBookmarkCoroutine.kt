/*
 * Coroutine body that inserts the given bookmark through the bookmark DAO, which it reaches
 * through the loop player's bookmark service and its database.
 */
package unnamed

import com.ixvabex.loopplayerii.settings.Bookmark
import kotlinx.coroutines.CoroutineScope

/** Stores [bookmark] in the database of [loopPlayer] */
class InsertBookmarkCoroutine(private val loopPlayer: LoopPlayer, private val bookmark: Bookmark) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loopPlayer.bookmarkService.database.bookmarkDao.insert(bookmark)
    }
}
