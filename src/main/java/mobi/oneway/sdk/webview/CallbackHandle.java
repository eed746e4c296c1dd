/*
 * One-shot reply handle for a call that came from the web app. It carries the caller's callback id
 * and the id of the batch it belongs to. sendSuccess or sendError appends a single response to
 * that batch, with the callback id placed first among the arguments. The completed flag turns
 * every later send into a no-op. Because the flag is parcelled, a handle passed through an intent
 * stays spent.
 */
package mobi.oneway.sdk.webview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.oneway.sdk.common.Logger;

public class CallbackHandle implements Parcelable {
    private String callbackId;
    private boolean completed;
    private int batchId;
    /**
     * Rebuilds handles through the Parcel constructor, and builds arrays for Parcelable arrays.
     */
    public static final Creator<CallbackHandle> CREATOR = new Creator() {
        public CallbackHandle createHandle(Parcel source) {
            return new CallbackHandle(source);
        }

        public CallbackHandle[] newHandleArray(int size) {
            return new CallbackHandle[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return createHandle(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newHandleArray(size);
        }
    };

    /**
     * Reads the string, the byte flag and the int in the same order that writeToParcel writes
     * them.
     */
    public CallbackHandle(Parcel in) {
        callbackId = in.readString();
        completed = in.readByte() != 0;
        batchId = in.readInt();
    }

    public CallbackHandle(String callbackId, int batchId) {
        this.callbackId = callbackId;
        this.batchId = batchId;
    }

    private void sendStatus(CallbackStatus status, Enum errorEvent, Object... args) {
        // A handle with a null or empty id never responds. The flag is set before the batch
        // lookup, so if the batch is missing the handle is still marked completed and the response
        // is dropped after logging.
        if (!this.completed && this.callbackId != null && this.callbackId.length() != 0) {
            this.completed = true;
            ArrayList<Object> argList = new ArrayList();
            argList.addAll(Arrays.asList(args));
            // For example, sendSuccess("a", 1) on id "c7" produces ["c7", "a", 1].
            // WebViewApp.sendBatchCallback later splits this back into the id and the result.
            argList.add(0, this.callbackId);
            CallbackBatch callbackBatch = CallbackBatch.getBatch(this.batchId);
            if (callbackBatch == null) {
                Logger.error("Couldn't get batch with id: " + this.getBatchId());
            } else {
                callbackBatch.addResponse(status, errorEvent, argList.toArray());
            }

        }
    }

    public int getBatchId() {
        return this.batchId;
    }

    public void sendError(Enum errorEvent, Object... args) {
        this.sendStatus(CallbackStatus.ERROR, errorEvent, args);
    }

    public void sendSuccess(Object... args) {
        // A null error enum means sendBatchCallback adds no error name in front of the result.
        this.sendStatus(CallbackStatus.OK, null, args);
    }

    @Override
    public int describeContents() {
        return 45678;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.callbackId);
        dest.writeByte((byte) (this.completed ? 1 : 0));
        dest.writeInt(this.batchId);
    }
}
