/*
 * Holds no constants or members; nothing can be read from it.
 */
package com.mivorio.dev660614.app709691;

public final class Constants {
}
