package com.netflix.msl.e;

/**
 * Source of the device's unique id (the implementation is loaded by an encoded class name).
 */
public interface values {
    String values();
}
