// Stand-in for the analytics service (not served): writes each event to the log.
package tracking;

import android.content.Context;
import android.util.Log;

public class SessionTracker {
    private static final String TAG = "SessionTracker";

    public static void init(boolean debug) {
        Log.i(TAG, "init debug=" + debug);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }
}
