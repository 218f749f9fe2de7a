package com.netflix.msl.client.c;

import java.util.List;
import java.util.Map;

public interface Request$ResourceLocationType {
    /**
     * Called by MslUrlConnection.valueOf(int) with the same map that it returns, before the per-entry pass
     * runs.
     */
    void valueOf(Map<String, List<String>> map);
}
