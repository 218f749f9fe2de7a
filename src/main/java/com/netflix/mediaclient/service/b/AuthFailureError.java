package com.netflix.mediaclient.service.b;

import com.netflix.mediaclient.service.Agent;

/** The logging agent as other agents see it. */
public interface AuthFailureError extends Agent {
    /** Called when the network changed; sends what is pending and returns the agent's log tag. */
    String getLogTag();

    /** Called after a logout: sends what was logged for the signed-out user. */
    void Request$ResourceLocationType();

    /** Called before a profile switch: sends what was logged for the old profile. */
    void NoConnectionError();
}
