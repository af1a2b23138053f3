/*
 * Delivers one media load event later to the listener held at owner.this$0.h. An eventType of 0
 * calls j, and any other value calls l. Each call gets the period index and id unpacked from the
 * pair, plus the load info and load data.
 */
package unnamed;

import android.util.Pair;

public final class EventDispatchTask implements Runnable{
    public final int eventType;
    public final androidx.media3.exoplayer.m.a owner;
    /**
     * first must hold an Integer and second a MediaSourceBase.PeriodId, or run throws
     * ClassCastException.
     */
    public final Pair periodAndListener;
    public final LoadInfo loadEventInfo;
    public final LoadError mediaLoadData;

    public EventDispatchTask(androidx.media3.exoplayer.m.a owner, Pair periodAndListener, LoadInfo loadEventInfo, LoadError mediaLoadData, int eventType){
        this.eventType=eventType;
        this.owner=owner;
        this.periodAndListener=periodAndListener;
        this.loadEventInfo=loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        switch(eventType){
            case 0:
                owner.this$0.h.j((Integer) periodAndListener.first, (MediaSourceBase.PeriodId) periodAndListener.second, loadEventInfo, mediaLoadData);
                break;

            default:
                owner.this$0.h.l((Integer) periodAndListener.first, (MediaSourceBase.PeriodId) periodAndListener.second, loadEventInfo, mediaLoadData);
                break;
        }

    }

}
