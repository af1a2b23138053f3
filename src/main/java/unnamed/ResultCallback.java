/*
 * Forwards a session response to the owning chunk source's chunk. onResult wraps the response,
 * flag, request and this callback in a ResultHolder, then hands a ChunkTask to Util.postOrRun with
 * the chunk's handler. completed ignores its throwable.
 */
package unnamed;

import android.os.Handler;

public final class ResultCallback implements Callback {
    public final Session.Request request;
    public final ChunkSource owner;
    public final boolean flag;

    public ResultCallback(ChunkSource outerClass, Session.Request request, boolean flag) {
        owner = outerClass;
        this.request = request;
        this.flag = flag;
    }

    @Override
    public final void onResult(Object obj) {
        Session.Response response = (Session.Response) obj;
        Chunk chunk = owner.chunk;
        Handler handler = chunk.handler;
        ResultHolder holder = new ResultHolder(this, response, flag, request);
        Util.postOrRun(handler, new ChunkTask(chunk, request, holder));
    }

    @Override
    public final void completed(Throwable th) {
    }
}
