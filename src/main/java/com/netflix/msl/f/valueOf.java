package com.netflix.msl.f;

/**
 * A service token.
 */
public interface valueOf {
}
