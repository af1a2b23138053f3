package unnamed

import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel

suspend fun saveBookmarkCoroutine(model: PlayerViewModel) {
    val count: Number = model.bookmarkRepository.database.bookmarkDao.count()

    // More than 10 bookmarks are only allowed when the billing check passes
    if (count.toInt() > 10 && !model.billingService.isPremium()) {
        // The prompt is shown instead of the name dialog; returning here keeps the count from
        // growing.
        PremiumPrompt.show()
        return
    }

    model.dialogController.promptText(R.string.pleaseNameYourLoop, SaveBookmarkNameCallback(model))
}
