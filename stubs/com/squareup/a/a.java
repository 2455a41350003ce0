package com.squareup.a;

/**
 * Stand-in for an unserved library helper of which the app reads only the one shared instance.
 */
public final class a {
    public static final a a = new a();

    private a() {
    }
}
