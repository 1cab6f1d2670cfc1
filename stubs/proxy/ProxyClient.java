// Stand-in for an app-events SDK's reflective billing client wrapper (SDK not served here): the client class, query method, listener type and params factory.
package proxy;

import java.lang.reflect.Method;
import java.util.List;

public final class ProxyClient {
    public interface ParamsFactory {
        Object create(QueryType type, List<?> list);
    }

    public final Class<?> clientClass;
    public final Method queryMethod;
    public final Class<?> listenerClass;
    public final ParamsFactory paramsFactory;
    private final Object target;

    public ProxyClient(Class<?> clientClass, Object target, Method queryMethod, Class<?> listenerClass, ParamsFactory paramsFactory) {
        this.clientClass = clientClass;
        this.target = target;
        this.queryMethod = queryMethod;
        this.listenerClass = listenerClass;
        this.paramsFactory = paramsFactory;
    }

    public Object getTarget() {
        return target;
    }
}
