package com.netflix.mediaclient.service;

/** Readiness check used to decide whether all service agents are done. */
public interface VolleyError {
    /**
     * Returns true when the implementer counts as ready.
     */
    boolean Request();
}
