// Stand-in for an app-events SDK's older reflective billing client wrapper (SDK not served here): like ProxyClient, but builds its params itself (null when it cannot).
package proxy;

import java.lang.reflect.Method;
import java.util.List;

public final class ProxyClientCompat {
    public final Class<?> clientClass;
    public final Method queryMethod;
    public final Class<?> listenerClass;
    private final ProxyClient.ParamsFactory paramsFactory;
    private final Object target;

    public ProxyClientCompat(Class<?> clientClass, Object target, Method queryMethod, Class<?> listenerClass, ProxyClient.ParamsFactory paramsFactory) {
        this.clientClass = clientClass;
        this.target = target;
        this.queryMethod = queryMethod;
        this.listenerClass = listenerClass;
        this.paramsFactory = paramsFactory;
    }

    public Object getTarget() {
        return target;
    }

    public Object createParams(QueryType type, List<?> list) {
        return paramsFactory == null ? null : paramsFactory.create(type, list);
    }
}
