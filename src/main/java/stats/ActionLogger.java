/*
 * Turns action calls into StatsReporter events with string parameters.
 */
package stats;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics action log: passes each action to StatsReporter.
 */
public final class ActionLogger {
    public static void logOpen(String action, String appId, String appName) {
        Map<String, String> params = new HashMap<>();
        params.put("appID", appId);
        params.put("appName", appName);
        StatsReporter.track(action, params);
    }

    public static void log(String action, String... values) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            // Values are keyed by index: log("share", "a", "b") tracks {value0=a, value1=b}, and a
            // HashMap does not keep key order.
            params.put("value" + i, values[i]);
        }
        StatsReporter.track(action, params);
    }
}
