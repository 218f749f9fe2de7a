package com.netflix.mediaclient.servicemgr;

import com.netflix.mediaclient.StatusCode;

/** Told of an error that the message-security layer cannot handle by itself. */
public interface NetworkError {
    void NetworkError(StatusCode statusCode);
}
