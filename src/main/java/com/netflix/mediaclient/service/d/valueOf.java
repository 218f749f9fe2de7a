package com.netflix.mediaclient.service.d;

/**
 * Filter that takes data requests.
 */
public interface valueOf {
    /**
     * @param dataRequest DataRequest
     * @return true if the request was taken
     */
    boolean accept(com.netflix.mediaclient.c.JSONException dataRequest);
}
