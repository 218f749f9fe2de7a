package com.netflix.msl.a;

/**
 * Debug context of a message context.
 */
public interface NoConnectionError {
}
