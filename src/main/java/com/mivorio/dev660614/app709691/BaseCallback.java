package com.mivorio.dev660614.app709691;

/**
 * Marker for callbacks; it declares no members.
 */
public interface BaseCallback {
}
