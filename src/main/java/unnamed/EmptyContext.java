/*
 * Acts as a coroutine context element that is its own key, with one shared INSTANCE. getKey
 * returns the object itself, and fold applies the operation once with this element. minusKey, plus
 * and get delegate to the CoroutineContext default implementations, and plus first rejects a null
 * context.
 */
package unnamed;

public final class EmptyContext implements CoroutineContext.Element, CoroutineContext.Key<EmptyContext> {

    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final CoroutineContext.Key<?> getKey() {

        return this;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {

        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {

        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {

        Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {

        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }
}
