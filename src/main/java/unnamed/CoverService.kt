package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.settings.CoverData
import com.ixvabex.loopplayerii.settings.LoopPlayerDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Finds the cover of a file: the address cached for it in the cover_data table, else the first image of a search
 * for "artist title" that MainActivity's web view loads from the address in the settings, else the default cover
 */
class CoverService(val context: Context, val database: LoopPlayerDatabase, val settings: SettingsService) {

    /** The web view of the current MainActivity; null while none is shown */
    var webView: WebView? = null

    /**
     * Not cancelled by this class, so an insert that has started finishes even when the request is
     * dropped.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /** The file whose search page the web view is loading, and the request waiting for its cover */
    private var search: Pair<MediaFile, CancellableCallback<(Any) -> Unit>>? = null

    /**
     * Only one search is held at a time: a later loadCover replaces [search], and the earlier
     * request then gets no cover from this page.
     */
    val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Cleared before the script runs, so a further onPageFinished for the same load is
            // ignored.
            val (mediaFile, request) = search ?: return
            search = null
            view.evaluateJavascript(FIRST_IMAGE) { result ->
                val address = result?.trim('"').orEmpty()
                if (address.isNotEmpty() && address != "null") {
                    deliver(request, address)
                    scope.launch {
                        // Stored even when the request was cancelled, so the next load of this
                        // file takes the cached address.
                        database.coverDataDao.insert(CoverData(System.currentTimeMillis(), mediaFile.fileId, address, System.currentTimeMillis()))
                    }
                } else {
                    deliver(request, R.drawable.ic_default_cover)
                }
            }
        }
    }

    /** Hands the cover of [mediaFile] to [request], unless it was cancelled meanwhile */
    suspend fun loadCover(mediaFile: MediaFile, title: String, artist: String, request: CancellableCallback<(Any) -> Unit>) {
        val cached = database.coverDataDao.findByFileId(mediaFile.fileId)
        // A cached address is delivered on the caller's dispatcher, not on the main thread.
        if (cached != null) return deliver(request, cached.url)
        val searchUrl = settings.coverSearchUrl.value.orEmpty()
        // The web view and [search] are used on the main thread only.
        withContext(Dispatchers.Main) {
            val view = webView
            if (searchUrl.isEmpty() || view == null) {
                deliver(request, R.drawable.ic_default_cover)
            } else {
                search = Pair(mediaFile, request)
                // The encoded "artist title" is appended as it is, so the settings address must
                // end where the search words belong.
                view.loadUrl(searchUrl + Uri.encode("$artist $title"))
            }
        }
    }

    private fun deliver(request: CancellableCallback<(Any) -> Unit>, cover: Any) {
        // Checked at delivery only; cancelling after this check still lets the callback run.
        if (!request.cancelled.get()) request.callback(cover)
    }

    companion object {
        /** The address of the page's first image */
        const val FIRST_IMAGE = "(function(){var i=document.images;return i.length?i[0].src:'';})()"
    }
}
