/*
 * Adds no members to BaseCallback; it only gives implementers a distinct type.
 */
package com.mivorio.dev660614.app709691;

public interface ExtendedCallback extends BaseCallback {
}
