package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's entry class, which no package registry serves. It keeps a
 * session in memory, started by the init call, and writes each property and event with its
 * parameters to android.util.Log under the tag "Analytics". Nothing is sent anywhere.
 */
public final class a {
    static final String TAG = "Analytics";

    private static boolean sessionActive = false;

    /**
     * The options handed to the init call; the listener is read back from the static field.
     */
    public static final class a_2 {
        public static b a;
        public boolean b = true;
        public int c = Log.WARN;
        public long d = 10000L;
        public boolean e = true;
        public boolean f = true;
        public boolean g = true;
        public boolean h = false;
    }

    private a() {
    }

    /** Records the SDK version that the app was built against. */
    public static void a(String version) {
        Log.i(TAG, "version " + version);
    }

    /** Starts a session, then tells the listener. */
    public static void a(b listener, boolean logEnabled, int logLevel, long sessionMillis, boolean option1,
                         boolean option2, boolean option3, boolean option4, Context context, String apiKey) {
        sessionActive = true;
        Log.i(TAG, "session started for " + context.getPackageName());
        if (listener != null) {
            listener.a();
        }
    }

    /** Whether a session is active. */
    public static boolean a() {
        return sessionActive;
    }

    /** Ends the session. */
    public static void b() {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }

    /** Sets a user property. */
    public static void a(String name, String value) {
        Log.i(TAG, "property " + name + "=" + value);
    }

    /** Logs an event with its parameters. */
    public static void a(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }
}
