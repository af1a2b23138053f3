package unnamed;

public final class ScopeFactory {
    /**
     * A context that already has an element for the key is wrapped unchanged.
     */
    public static final ScopeWrapper createScope(BaseKeyHolder context) {
        BaseKeyHolder ctx = context;
        // Add a fresh element only when the context has none for this key
        if (context.getElement(ElementKeys.Companion.Key) == null) {
            ctx = kk.a.a(context, new ScopeElement(null));
        }

        return new ScopeWrapper(ctx);
    }
}
