package com.mivorio.dev660614.app709691;

/**
 * Stand-in for the fallback ad SDK, which is not rebuilt: a network that never takes part, as
 * AdNetwork's defaults make it. It is unavailable, has priority 0, and declines every activity,
 * view and position.
 */
final class FallbackNetwork extends AdNetwork {
}
