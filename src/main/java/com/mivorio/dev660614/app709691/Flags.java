package com.mivorio.dev660614.app709691;

public final class Flags {
    // True if bit 3 (value 8) is set.
    public static boolean isFlagSet(int configFlags) {
		// Only bit 3 counts: 8 and 12 give true, 4 and 0 give false.
		return (configFlags & 8) != 0;
	}
}
