package com.netflix.msl.b;

/**
 * Key request data (sent by the client).
 */
public abstract class values {
}
