/*
 * Task run against an androidx.media3.effect.g owner that picks one of three actions on that
 * owner's fields by taskType. Type 0 either finishes at once or arms a delayed DispatchRunnable.
 * Type 1 increments n and calls r. Any other type logs a warning, resets p, q and t, drains o and
 * j, then calls p(). The future held in s is shared with the owner and is replaced or cleared
 * here.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class ExternalTextureTask implements androidx.media3.effect.q.b {
    public final int taskType;
    public final androidx.media3.effect.g owner;
    public ExternalTextureTask(androidx.media3.effect.g owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 0: end of the current input stream, 1: a new frame became available, otherwise: force end of stream.
        switch (taskType) {
            case 0:
                androidx.media3.effect.g manager = this.owner;
                // Finishing at once needs j empty and q null; otherwise p is set and the delayed
                // path is taken.
                if (manager.j.isEmpty() && manager.q == null) {
                    androidx.media3.effect.j glObjects = manager.e;
                    glObjects.e();
                    DebugTrace.logEvent(Long.MIN_VALUE);
                    Future pending = manager.s;
                    if (pending != null) {
                        // cancel(false) does not interrupt a task that is already running; it only
                        // stops one that has not started.
                        pending.cancel(false);
                    }

                    manager.s = null;
                } else {
                    manager.p = true;
                    Future pending = manager.s;
                    if (pending != null) {
                        pending.cancel(false);
                    }

                    manager.s = null;
                    // The earlier future is cancelled first, so from here only the newest
                    // DispatchRunnable of type 6 stays scheduled, to run w milliseconds later on
                    // k.
                    manager.s = manager.k.schedule(new DispatchRunnable(6, manager), androidx.media3.effect.g.w, TimeUnit.MILLISECONDS);
                }
                break;
            case 1:
                this.owner.n++;
                this.owner.r();
                break;
            default:
                androidx.media3.effect.g owner = this.owner;
                String message = MediaUtil.formatInvariant("Forcing EOS after missing %d frames for %d ms, with available frame count: %d", new Object[]{owner.j.size(), androidx.media3.effect.g.w, owner.o});
                Log.warn("ExtTexMgr", message);
                owner.p = false;
                owner.q = null;
                owner.t = true;

                // The loop runs o times; each pass decrements o, calls updateTexImage on h and
                // removes one element of j, and j is then cleared of anything left.
                while (owner.o > 0) {
                    --owner.o;
                    owner.h.updateTexImage();
                    owner.j.remove();
                }

                owner.j.clear();
                owner.p();
        }
    }
}
