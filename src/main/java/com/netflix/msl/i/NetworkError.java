package com.netflix.msl.i;

/**
 * User authentication data.
 */
public abstract class NetworkError {
}
