package unnamed;

import java.util.List;

/**
 * Each call takes a Continuation and returns Object, as Kotlin suspend functions look from Java.
 */
public interface LoopDao
{
    Object count(Continuation<? super Integer> cont);

    Object getAll(Continuation<? super List<LoopData>> cont);

    Object insert(LoopData[] loops, Continuation<? super Unit> cont);

    Object delete(LoopData[] loops, Continuation<? super Unit> cont);

    Object clear(Continuation<? super Unit> cont);
}
