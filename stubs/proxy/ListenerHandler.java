// Stand-in for an app-events SDK's proxy listener handler (SDK not served here): any listener callback runs the completion handlers.
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ListenerHandler implements InvocationHandler {
    private final Object client;
    private final Object[] completions;

    public ListenerHandler(ProxyClient client, Runnable completion) {
        this.client = client;
        this.completions = new Object[] {completion};
    }

    public ListenerHandler(ProxyClientCompat client, Object[] completions) {
        this.client = client;
        this.completions = completions;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "ListenerHandler(" + client + ")";
            }
        }
        for (Object completion : completions) {
            if (completion instanceof Runnable) {
                ((Runnable) completion).run();
            }
        }
        return null;
    }
}
