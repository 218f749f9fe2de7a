package com.netflix.msl.a;

/**
 * Builder of a message's service tokens, handed to the message context.
 */
public interface TimeoutError {
}
