package com.mivorio.dev660614.app709691;

public final class Singleton {
    private Singleton() {
        super();
    }
    
    // Holds the single shared instance.
    static final class Holder {
        /**
         * Built on first access to Holder; class initialization runs only once.
         */
        public static final Singleton instance = new Singleton();
    }
}
