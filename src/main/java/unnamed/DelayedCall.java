/*
 * A Runnable that, when run, passes its stored index and position to a call on target.b. Mode 0
 * calls x(index, position) and mode 1 calls q(index, position). The two constructors differ only
 * in argument order: (int, long) picks mode 0 and (long, int) picks mode 1.
 */
package unnamed;

public final class DelayedCall implements Runnable {
    public final int mode;
    public final dq1.a target;
    public final int index;
    public final long positionMs;

    public DelayedCall(dq1.a target,int index,long position){
        this.mode = 0;
        this.target=target;
        this.index = index;
        this.positionMs = position;
    }
    /**
     * The swapped (long, int) order is the only thing that selects mode 1.
     */
    public DelayedCall(dq1.a target,long position,int index){
        this.mode = 1;
        this.target=target;
        this.positionMs = position;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0 -> {
                dq1.a dispatcher = target;
                int count = index;
                long time = positionMs;
                // getClass() throws NullPointerException when target is null, before b is read.
                dispatcher.getClass();
                int version = BuildInfo.version;
                dispatcher.b.x(count, time);
            }
            default -> {
                dq1.a dispatcher = (dq1.a) target;
                long time = positionMs;
                int count = index;
                dispatcher.getClass();
                int version = BuildInfo.version;
                dispatcher.b.q(count, time);
            }
        }
    }
}
