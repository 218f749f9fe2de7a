/*
 * Supplies key request data on demand; getting it may fail with MslKeyExchangeException.
 */
package com.netflix.msl.client;

import com.netflix.msl.MslKeyExchangeException;

public interface ParseError<DATA extends com.netflix.msl.b.values> {
    DATA logD() throws MslKeyExchangeException;
}
