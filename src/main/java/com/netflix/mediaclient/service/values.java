package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;

/** Receives the result of an agent's initialization. */
public interface values {
    void NetworkError(Agent agent, Status status);
}
