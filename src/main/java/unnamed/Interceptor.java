/*
 * Declares an InterceptorSpec implementation that adds no members of its own.
 */
package unnamed;

public final class Interceptor implements InterceptorSpec {
}
