/*
 * Declares an empty interface that nests an empty Marker interface.
 */
package unnamed;

public interface MarkerContainer {

    interface Marker {
    }

}
