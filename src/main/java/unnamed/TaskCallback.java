/*
 * Packs several callbacks into one class that reads owner and value as different types, depending
 * on the method called and, for configure and handleChunk, on type. It merges billing purchases
 * before submitting them, rewrites a playlist's groups from the helper's session, drives a player
 * or renderer listener, runs an uploader query for a transport context, and chains chunk handling
 * through another chain.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class TaskCallback implements Configurator, Consumer, Helper.Chain,
        SynchronizationGuard.CriticalSection {

    /**
     * Selects the branch in configure and handleChunk; accept, execute and onPurchasesResult
     * ignore it.
     */
    public final int type;
    /**
     * Cast to a different class in each method, so each instance must be built with the owner and
     * value that its intended method expects.
     */
    public final Object owner;
    public final Object value;

    public final void onPurchasesResult(BillingResult billingResult, List list) {
        BillingManager manager = (BillingManager) this.owner;
        HashSet purchases = (HashSet) this.value;

        // Each check throws if its argument is null, before the set is touched.
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(purchases, "$purchasesResult");
        Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(list, "purchaseList");
        // New purchases are added to the shared set, and the whole accumulated set is submitted,
        // not only this batch.
        purchases.addAll((Collection) list);
        manager.submitPurchases(purchases);
    }

    @Override
    public final void accept(Object obj) {
        Helper helper = (Helper) owner;
        Playlist playlist = (Playlist) value;
        Sink sink = (Sink) obj;
        int version = Helper.VERSION;
        helper.getClass();
        // An empty playlist is returned as is; otherwise the playlist is rebuilt from its header
        // in the items' iteration order.
        if(playlist.items.isEmpty()) {
            sink.setResult(playlist);
        }
        else {
            Playlist.Builder b = playlist.getHeader().builder();
            Iterator iterator = playlist.items.values().iterator();
            while (iterator.hasNext()) {
                SelectionEntry pairs = (SelectionEntry) iterator.next();
                Group group = pairs.group;
                Group replaceWith = (Group) helper.session.groupsById.get(group.id);
                // An entry keeps its own group when the session has no group with that id or the
                // types differ; otherwise the session group replaces it and the indices are kept.
                if (replaceWith == null || pairs.group.type != replaceWith.type) {
                    b.add(pairs);
                }
                else {
                    b.add(new SelectionEntry(replaceWith, pairs.indices));
                }
            }
            sink.setResult(b.build());
        }
    }

    public TaskCallback(Object owner, int type, Object value) {
        this.type = type;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void configure(Object obj) {
        // Types 0, 1 and 2 start, pause and stop the player; 3 sets the source as listener and
        // then releases the player; 7 reports readiness with the holder's id; any other type
        // handles a format change.
        switch(type) {
            case 3:
                Source source = (Source) value;
                Player player = (Player)obj;
                player.setListener(source);
                int id = source.id;
                player.release();
                break;
            case 7:
                StateHolder stateHolder = (StateHolder) owner;
                ((Renderer.Listener)obj).notifyReady(stateHolder.id);
                break;
            case 0:
                ((Player)obj).start();
                break;
            case 1:
                ((Player)obj).pause();
                break;
            case 2:
                ((Player)obj).stop();
                break;
            default:
                Renderer renderer = (Renderer) owner;
                Format format = (Format) value;
                Renderer.Listener listener = (Renderer.Listener) obj;
                renderer.decoder.getClass();
                // The queue is flushed before the listener hears of the new format.
                renderer.queue.flush();
                listener.onFormatChanged(format);
        }
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) owner;
        TransportContext context = (TransportContext) value;
        // Passes the transport context to the uploader's c.s and returns its result.
        return uploader.c.s(context);
    }

    @Override
    public final Object handleChunk(Chunk chunk, Session.Request request, int i) {

        switch (type) {
            case 5:
                LoadableChunk lc = (LoadableChunk) chunk;
                int version = Helper.VERSION;
                lc.getClass();
                request.body.getClass();
                throw null;
            default:
                Helper.Chain chain = (Helper.Chain) owner;
                Helper.Filter innerFilter = (Helper.Filter) value;
                int version2 = Helper.VERSION;
                // A finished chunk yields an immediate ErrorResult of -100 without calling the
                // inner chain; otherwise the chain's pending result is transformed by a
                // ChunkCallback that carries the inner filter.
                if(chunk.isFinished()) {
                    return FutureUtils.immediateFuture(new ErrorResult(-100));
                }
                else {
                    return Util.transform((PendingResult) chain.handleChunk(chunk, request, i),
                            new ChunkCallback(1, chunk, request, innerFilter));
                }
        }
    }
}
