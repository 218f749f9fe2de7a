package com.netflix.msl;

/**
 * Crypto context that a key exchange yields on the client: it keeps the exchange's parties and
 * data (the client callback, the MSL context, the request and response key data).
 */
public final class ServerError implements com.netflix.msl.d.Request {
    private final com.netflix.msl.client.d.ParseError client;
    private final com.netflix.msl.j.valueOf context;
    private final com.netflix.msl.b.NoConnectionError request;
    private final com.netflix.msl.b.Request$ResourceLocationType response;

    public ServerError(com.netflix.msl.client.d.ParseError client, com.netflix.msl.j.valueOf context,
            com.netflix.msl.b.NoConnectionError request, com.netflix.msl.b.Request$ResourceLocationType response) {
        this.client = client;
        this.context = context;
        this.request = request;
        this.response = response;
    }
}
