package unnamed;

import android.util.Log;

/**
 * Stand-in: the statistics service is not rebuilt; events go to the log.
 */
public class StatisticsLogger {
    private static final String TAG = "StatisticsLogger";

    public static void logEvent(String category, String event, String params) {
        // Fields are joined by single spaces; null values print as null.
        Log.i(TAG, category + " " + event + " " + params);
    }
}
