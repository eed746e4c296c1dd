/*
 * Each batch takes the next ID from a shared counter and registers itself in a static map when
 * built, so code holding only the ID can find it with getBatch. Responses collect as [status,
 * errorEvent, args] entries. send unregisters the batch, so getBatch returns null afterwards, and
 * then hands it to WebViewApp.
 */
package mobi.oneway.sdk.webview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

// The answers to one call of the web app, sent back to it together
public class CallbackBatch {
    private static final AtomicInteger lastId = new AtomicInteger();
    private static final HashMap<Integer, CallbackBatch> batches = new HashMap<>();
    private final int id = lastId.incrementAndGet();
    private final ArrayList<ArrayList<Object>> invocations = new ArrayList<>();

    public CallbackBatch() {
        synchronized (batches) {
            batches.put(this.id, this);
        }
    }

    public static CallbackBatch getBatch(int batchId) {
        synchronized (batches) {
            return batches.get(batchId);
        }
    }

    public int getId() {
        return this.id;
    }

    public synchronized void addResponse(CallbackStatus status, Enum errorEvent, Object[] args) {
        this.invocations.add(new ArrayList<>(Arrays.asList(status, errorEvent, args)));
    }

    public synchronized ArrayList<ArrayList<Object>> getInvocations() {
        // Returns the live list, not a copy.
        return this.invocations;
    }

    public void send() {
        synchronized (batches) {
            batches.remove(this.id);
        }
        WebViewApp.getInstance().sendBatchCallback(this);
    }
}
