// Stand-in for an app-events SDK's reflection helper (SDK not served here): calls a method reflectively; failures reach the caller.
package proxy;

import java.lang.reflect.Method;

public final class ReflectionUtils {
    private ReflectionUtils() {}

    public static Object invoke(Class<?> clazz, Method method, Object receiver, Object... args) throws ReflectiveOperationException {
        return method.invoke(receiver == null ? null : clazz.cast(receiver), args);
    }
}
