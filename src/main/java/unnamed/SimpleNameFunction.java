/*
 * Bound property reference whose value is the simple class name of its receiver, read through a
 * cast to BoundSimpleNameFunction.
 */
package unnamed;

public class SimpleNameFunction extends PropertyReference implements Function0 {
    public SimpleNameFunction(Object receiver) {
        super(receiver, StringUtils.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final Object getValue() {
        return ((BoundSimpleNameFunction) this).receiver.getClass().getSimpleName();
    }

    @Override
    public final ReflectedCallable getDelegate() {
        // This call throws a NullPointerException if factory is null and has no other effect; the
        // reference returns itself as its delegate.
        ReflectionHolder.factory.getClass();
        return this;
    }
}
