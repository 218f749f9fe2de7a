package com.netflix.mediaclient.net;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.Dispatcher;
import com.netflix.android.volley.ResponseDelivery;
import com.netflix.android.volley.NetworkDispatcher;
import com.netflix.android.volley.Network;

import java.util.concurrent.BlockingQueue;

/**
 * Creates {@code NetworkDispatcher} instances for the base class.
 */
public final class VolleyLogFactory extends com.netflix.mediaclient.b.values {
    
    @Override
    public Dispatcher createDispatcher(BlockingQueue queue,Network log, 
            com.netflix.android.volley.Cache source, ResponseDelivery origin, String useCase) {
        // A new NetworkDispatcher is built from the given arguments on every call, and nothing is cached.
        return new NetworkDispatcher(queue, log, source, origin, useCase);
    }
}
