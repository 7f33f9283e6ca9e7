// Stand-in for com.orhanobut:logger, which is not served here: formats the message and logs it
// through android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Logger";

    public static void d(String message, Object... args) {
        Log.d(TAG, String.format(message, args));
    }
}
