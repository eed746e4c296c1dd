/*
 * Each call gets a string ID from a shared counter, "1" for the first, which the web app quotes
 * when answering. invoke then calls the stored method on parentObject with the answer's arguments,
 * wrapping any exception that method throws in InvocationTargetException.
 */
package mobi.oneway.sdk.webview;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

// A native method waiting for the web app's answer to an invocation
public class PendingCall {
    private static final AtomicInteger lastId = new AtomicInteger();
    private final String id;
    private final Method callback;
    private final Object parentObject;

    public PendingCall(Method callback, Object parentObject) {
        this.id = String.valueOf(lastId.incrementAndGet());
        this.callback = callback;
        this.parentObject = parentObject;
    }

    public String getId() {
        return this.id;
    }

    public void invoke(Object... args) throws Exception {
        this.callback.invoke(this.parentObject, args);
    }
}
