/*
 * Copies the a_4 map of another extras object into this one. The int constructor ignores its
 * argument.
 */
package unnamed;

public final class DefaultCreationExtras extends nl {

    public DefaultCreationExtras(int i) {
        this(nl.a.b);
    }

    public DefaultCreationExtras(nl initialExtras) {
        super();
        zd0.f(initialExtras, "initialExtras");
        this.a_4.putAll(initialExtras.a_4);
    }
}
