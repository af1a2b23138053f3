/*
 * Declares read access to an object's current state and its snapshot.
 */
package unnamed;

public interface Stateful {

    Object getState();

    Snapshot getSnapshot();
}
