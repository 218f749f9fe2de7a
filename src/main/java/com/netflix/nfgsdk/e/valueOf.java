package com.netflix.nfgsdk.e;

/**
 * Callbacks learn the outcome through either values() or valueOf().
 */
public interface valueOf {
    void valueOf(valueOf_2 callback);
    
    public interface valueOf_2 {
        void values();

        void valueOf();
    }
}
