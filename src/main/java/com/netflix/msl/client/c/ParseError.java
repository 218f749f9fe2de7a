package com.netflix.msl.client.c;

import java.util.List;
import java.util.Map;

/**
 * Gives the response headers of the connection whose input stream has the given hash code.
 */
public interface ParseError {
    Map<String, List<String>> valueOf(int streamHashCode);
}
