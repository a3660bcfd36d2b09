package logging;

import android.util.Log;

/**
 * The caller-ID SDK's log, written to Android's log.
 */
public class DebugLog {

    /**
     * Tag and message go to Android's log unchanged, at INFO priority.
     */
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * DEBUG priority, so log filters set above DEBUG hide these lines.
     */
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
