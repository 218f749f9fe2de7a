package com.netflix.msl.d;

/**
 * A crypto context (keys for encrypting and signing MSL data).
 */
public interface Request {
}
