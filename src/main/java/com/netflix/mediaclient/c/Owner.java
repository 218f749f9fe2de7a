package com.netflix.mediaclient.c;

/**
 * Marker for an owner of callbacks in the {@link CallbackRegistry}.
 */
public interface Owner {
  
}
