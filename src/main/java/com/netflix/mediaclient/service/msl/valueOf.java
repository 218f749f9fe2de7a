package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetworkError;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.TimeoutError;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The message-security agent: owns the MSL client, gives it to each MSL request before the
 * network agent queues it, and answers for the MSL state of users.
 */
public final class valueOf extends NetworkError implements values {
    private final com.netflix.mediaclient.service.configuration.b.values configurationData;
    private com.netflix.msl.client.NoConnectionError mslClient;

    public valueOf(PlatformClientContext clientContext,
            com.netflix.mediaclient.service.configuration.b.values configurationData, String[] dependencies) {
        super(clientContext, dependencies);
        this.configurationData = configurationData;
    }

    @Override
    protected void doInit() {
        try {
            // The client's own class is named by an encoded reference.
            mslClient = com.netflix.msl.client.ServerError.JSONException(configurationData, new MslErrorHandler(
                    AuthFailureError_3, valueOf_3.valueOf(ConfigurationAgent.class), valueOf_3.valueOf(UserAgent.class),
                    valueOf_3.valueOf(com.netflix.mediaclient.service.d.values.class),
                    code -> com.netflix.mediaclient.service.b.ParseError.valueOf(new Throwable(code.name())),
                    valueOf_3.getLifecycleCallbacks()));
        } catch (Exception e) {
            throw new IllegalStateException("MSL client not created", e);
        }
        setStatus(com.netflix.mediaclient.android.app.JSONException.valueOf);
    }

    @Override
    public String AuthFailureError() {
        return "msl";
    }

    /** Whether the MSL client holds the user's user-id token. */
    @Override
    public boolean JSONException(String userId) {
        return JSONException(userId, null);
    }

    @Override
    public boolean JSONException(String key, String value) {
        return mslClient != null && key != null && mslClient.valueOf(key, value);
    }

    /** Drops the signed-out user's MSL state. */
    @Override
    public void ServerError() {
        if (mslClient != null) {
            mslClient.Request();
        }
    }

    @Override
    public void store(String key, String value) throws MslException {
        mslClient.values(key, value);
    }

    /** Sends the request: the network agent queues it until this agent is ready. */
    @Override
    public boolean AuthFailureError(com.netflix.mediaclient.c.JSONException request) {
        a_(request);
        return true;
    }

    /** Gives an MSL request the client, just before the network agent queues it. */
    @Override
    public void values(com.netflix.mediaclient.c.JSONException request) {
        if (request instanceof com.netflix.mediaclient.service.msl.d.NetworkError) {
            ((com.netflix.mediaclient.service.msl.d.NetworkError<?>) request)
                    .attach(mslClient, valueOf_3.valueOf(ConfigurationAgent.class));
        }
    }

    @Override
    public Status toStatus(MslErrorException e) {
        return com.netflix.mediaclient.android.app.JSONException.NetworkError;
    }

    /** The last user known to the MSL client. */
    public TimeoutError Request$ResourceLocationType() {
        return mslClient.ServerError();
    }
}
