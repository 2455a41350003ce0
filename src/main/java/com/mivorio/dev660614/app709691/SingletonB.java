/*
 * Its single instance is built by Holder, lazily on first access to Holder.instance.
 */
package com.mivorio.dev660614.app709691;

public final class SingletonB
{
    private SingletonB() {
        super();
    }
    
    // Holds the single shared instance.
    static final class Holder
    {
        public static final SingletonB instance = new SingletonB();
    }
}
