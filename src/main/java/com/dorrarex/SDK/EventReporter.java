// The ad network's event server is an ad service and is not rebuilt:
// EventReporter logs each event that the SDK would send to it.
package com.dorrarex.SDK;

import java.util.Map;

public class EventReporter {

    /**
     * 上报事件
     */
    public static void report(String tag, Map<?, ?> counters, int eventId) {
        SdkLog.info(tag, "event %d (not sent): %s", eventId, counters);
    }
}
