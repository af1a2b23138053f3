/*
 * A final subclass of nh1 that adds no members of its own.
 */
package unnamed;

public final class PlaybackSettings extends nh1 {
}
