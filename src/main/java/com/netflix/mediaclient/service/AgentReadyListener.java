package com.netflix.mediaclient.service;

/** Told once whether the agent it waits for has started or failed. */
public interface AgentReadyListener<T extends Agent> {
    void onReady(T agent);

    void onFailed();
}
