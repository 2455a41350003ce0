package com.mivorio.dev660614.app709691;

import android.app.Application;

/**
 * Stand-in for the push-notification service's application base, which no package registry
 * serves: a plain Application that registers for nothing.
 */
public class AirBopApplication extends Application {
}
