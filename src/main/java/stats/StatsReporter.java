/*
 * Records each event as one text line in a shared list and in the Android log.
 */
package stats;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics service: events are logged and kept in memory (reported) instead of being sent.
 */
public final class StatsReporter {
    /**
     * Synchronized so events can be added from several threads; iterating it still needs a lock on
     * the list.
     */
    public static final List<String> reported = Collections.synchronizedList(new ArrayList<>());

    public static void track(String event) {
        track(event, Collections.emptyMap());
    }

    public static void track(String event, Map<String, String> params) {
        // The line is the event plus the map's toString, e.g. "DOWNLOAD_START {source=home}".
        String line = event + " " + params;
        reported.add(line);
        Log.i("Stats", line);
    }
}
