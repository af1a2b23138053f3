/*
 * Concrete theme type with no members beyond those inherited from BaseTheme.
 */
package unnamed;

public final class ThemeDefaults extends BaseTheme {
}
