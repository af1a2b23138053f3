/*
 * Delivers one FontLoader.Result to every consumer waiting under a key. Under FontLoader.LOCK it
 * takes and removes the key's pending list, so each list is delivered at most once. The consumers
 * are then called outside the lock, in list order. A key with no pending list makes accept do
 * nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingCallbackDispatcher implements ValueConsumer {
    public final String key;

    public PendingCallbackDispatcher(String str) {
        this.key = str;
    }

    @Override
    public final void accept(Object obj) {
        FontLoader.Result result = (FontLoader.Result) obj;
        ArrayList orDefault;
        synchronized (FontLoader.LOCK) {
            SimpleMap<String, ArrayList<ValueConsumer<FontLoader.Result>>> pendingReplies = FontLoader.PENDING_REPLIES;
            orDefault = pendingReplies.getOrDefault(this.key, null);
            if (orDefault == null) {
                return;
            }
            pendingReplies.remove(this.key);
        }
        for (int index = 0; index < orDefault.size(); index++) {
            ((ValueConsumer) orDefault.get(index)).accept(result);
        }
    }
}
