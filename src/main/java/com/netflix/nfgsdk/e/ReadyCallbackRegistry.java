package com.netflix.nfgsdk.e;

/**
 * Callbacks learn the outcome through either onReady or onError.
 */
public interface ReadyCallbackRegistry {
    void register(Callback callback);
    
    public interface Callback {
        void onReady();

        void onError();
    }
}
