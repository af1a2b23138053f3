package unnamed

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.settings.LoopPlayerDatabase

/**
 * Finds the cover of a file: the address cached for it in the cover_data table, else the default cover.
 * MainActivity hands it the web view that a cover search runs in.
 */
class CoverService(val context: Context, val database: LoopPlayerDatabase, val settings: SettingsService) {

    /** The web view of the current MainActivity; null while none is shown */
    var webView: WebView? = null

    val webViewClient = WebViewClient()

    /** Hands the cover of [mediaFile] to [request], unless it was cancelled meanwhile */
    suspend fun loadCover(mediaFile: MediaFile, title: String, artist: String, request: CancellableCallback<(Any) -> Unit>) {
        val cached = database.coverDataDao.findByFileId(mediaFile.fileId)
        val cover: Any = cached?.url ?: R.drawable.ic_default_cover
        if (!request.cancelled.get()) request.callback(cover)
    }
}
