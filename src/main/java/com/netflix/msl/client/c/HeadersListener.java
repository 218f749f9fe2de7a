package com.netflix.msl.client.c;

import java.util.List;
import java.util.Map;

public interface HeadersListener {
    /**
     * Called by headersFor with the same map that headersFor returns, before the per-entry pass
     * runs.
     */
    void onHeaders(Map<String, List<String>> map);
}
