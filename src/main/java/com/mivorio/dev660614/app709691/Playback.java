package com.mivorio.dev660614.app709691;

/**
 * State of the playback.
 */
public final class Playback {
	/**
	 * Declaration order fixes ordinals: Stopped is 0, Paused is 3.
	 */
	static enum State {
		Stopped,
		Preparing,
		Playing,
		Paused
	}
}
