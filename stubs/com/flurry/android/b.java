package com.flurry.android;

/**
 * Stand-in for the analytics SDK's listener, which no package registry serves: called once a
 * session has started.
 */
public interface b {
    void a();
}
