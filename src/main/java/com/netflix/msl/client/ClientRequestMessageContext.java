/*
 * Describes one outgoing client request as a set of final options read through the implemented
 * interface: encryption, integrity and replay flags, user id and auth data, a remote entity
 * identity, service token crypto contexts, a key request data provider and a raw payload. Callers
 * get a builder, set the fields they need and call build, which passes everything to the private
 * constructor; that constructor fills in defaults for missing flags and the token map. The
 * interface methods hand these values out and write the payload to the request stream, while the
 * header and response hooks do nothing. Equality, hashing and toString cover every field.
 */
package com.netflix.msl.client;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.a.JSONException;
import com.netflix.msl.a.TimeoutError;
import com.netflix.msl.d.Request;
import com.netflix.msl.io.logWx;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class ClientRequestMessageContext implements JSONException {
    private final boolean encrypted;
    private final boolean integrityProtected;
    private final boolean nonReplayable;
    private final String userId;
    private final com.netflix.msl.a.NoConnectionError debugContext;
    private final com.netflix.msl.i.NetworkError userAuthData;
    private final byte[] payload;
    private final String remoteEntityIdentity;
    private final ParseError keyRequestDataProvider;
    private final boolean sendEntityauthdataWithMasterToken;
    private final boolean restrictEntityauthdataWithMasterTokenToRenewal;
    private final Map<String, Request> serviceTokenCryptoContexts;

    /**
     * Collects options before build. The Boolean flags stay null until set, so the constructor can
     * tell unset from false. This builder has no setters for encrypted, integrityProtected,
     * remoteEntityIdentity or serviceTokenCryptoContexts, so build always passes null for those
     * and the constructor defaults apply.
     */
    public static class ClientRequestMessageContextBuilder {
        private String userId;
        private com.netflix.msl.a.NoConnectionError debugContext;
        private Boolean nonReplayable;
        private byte[] payload;
        private com.netflix.msl.i.NetworkError userAuthData;
        private Map<String, Request> serviceTokenCryptoContexts;
        private ParseError keyRequestDataProvider;
        private String remoteEntityIdentity;
        /**
         * These are plain booleans, so leaving them unset means false in the built context.
         */
        private boolean sendEntityauthdataWithMasterToken;
        private boolean restrictEntityauthdataWithMasterTokenToRenewal;
        private Boolean integrityProtected;
        private Boolean encrypted;

        /**
         * Package-private; code outside the package gets an instance through
         * ClientRequestMessageContext.builder().
         */
        ClientRequestMessageContextBuilder() {
        }

        public ClientRequestMessageContextBuilder debugContext(com.netflix.msl.a.NoConnectionError debugContext) {
            this.debugContext = debugContext;
            return this;
        }

        public ClientRequestMessageContextBuilder keyRequestDataProvider(ParseError keyRequestDataProvider) {
            this.keyRequestDataProvider = keyRequestDataProvider;
            return this;
        }

        /**
         * The array is kept by reference and written later by valueOf, so changing it after build
         * changes what is sent.
         */
        public ClientRequestMessageContextBuilder payload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        /**
         * Can be called more than once. Each call creates a new context from the current builder
         * state, and all of them share the same payload array and map references.
         */
        public ClientRequestMessageContext build() {
            return new ClientRequestMessageContext(this.encrypted, this.integrityProtected, this.nonReplayable, this.userId, this.debugContext, this.userAuthData, this.payload, this.remoteEntityIdentity, this.keyRequestDataProvider, this.serviceTokenCryptoContexts, this.sendEntityauthdataWithMasterToken, this.restrictEntityauthdataWithMasterTokenToRenewal);
        }

        public ClientRequestMessageContextBuilder restrictEntityauthdataWithMasterTokenToRenewal(boolean restrictEntityauthdataWithMasterTokenToRenewal) {
            this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
            return this;
        }

        @Override
        public java.lang.String toString() {
            // Describes the builder state. Unset boxed flags print as null here, unlike the built
            // context, which prints the defaulted values.
            return "ClientRequestMessageContext.ClientRequestMessageContextBuilder(encrypted=" + this.encrypted + ", integrityProtected=" + this.integrityProtected + ", nonReplayable=" + this.nonReplayable + ", userId=" + this.userId + ", debugContext=" + this.debugContext + ", userAuthData=" + this.userAuthData + ", payload=" + java.util.Arrays.toString(this.payload) + ", remoteEntityIdentity=" + this.remoteEntityIdentity + ", keyRequestDataProvider=" + this.keyRequestDataProvider + ", serviceTokenCryptoContexts=" + this.serviceTokenCryptoContexts + ", sendEntityauthdataWithMasterToken=" + this.sendEntityauthdataWithMasterToken + ", restrictEntityauthdataWithMasterTokenToRenewal=" + this.restrictEntityauthdataWithMasterTokenToRenewal + ")";
        }

        public ClientRequestMessageContextBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public ClientRequestMessageContextBuilder sendEntityauthdataWithMasterToken(boolean sendEntityauthdataWithMasterToken) {
            this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
            return this;
        }

        public ClientRequestMessageContextBuilder userAuthData(com.netflix.msl.i.NetworkError userAuthData) {
            this.userAuthData = userAuthData;
            return this;
        }

        /**
         * Boxed so that null means unset; the constructor then turns null into false.
         */
        public ClientRequestMessageContextBuilder nonReplayable(Boolean nonReplayable) {
            this.nonReplayable = nonReplayable;
            return this;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClientRequestMessageContext)) {
            return false;
        }
        ClientRequestMessageContext other = (ClientRequestMessageContext) o;
        // Flags are compared through the accessor methods, which return the same fields; the two
        // entity-auth booleans are compared directly.
        if (Request$ResourceLocationType() != other.Request$ResourceLocationType()) {
            return false;
        }
        if (Request() != other.Request()) {
            return false;
        }
        if (getLogTag() != other.getLogTag()) {
            return false;
        }
        if (this.sendEntityauthdataWithMasterToken != other.sendEntityauthdataWithMasterToken) {
            return false;
        }
        if (this.restrictEntityauthdataWithMasterTokenToRenewal != other.restrictEntityauthdataWithMasterTokenToRenewal) {
            return false;
        }
        // remoteEntityIdentity is read through values(), the interface accessor for it.
        String remoteIdentity = values();
        String otherRemoteIdentity = other.values();
        // Null-safe comparison: two nulls match, but a null and a non-null do not.
        if (remoteIdentity == null ? otherRemoteIdentity != null : !remoteIdentity.equals(otherRemoteIdentity)) {
            return false;
        }
        com.netflix.msl.a.NoConnectionError debug = logVx();
        com.netflix.msl.a.NoConnectionError otherDebug = other.logVx();
        if (debug == null ? otherDebug != null : !debug.equals(otherDebug)) {
            return false;
        }
        String user = logV();
        String otherUser = other.logV();
        if (user == null ? otherUser != null : !user.equals(otherUser)) {
            return false;
        }
        if (this.userAuthData == null ? other.userAuthData != null : !this.userAuthData.equals(other.userAuthData)) {
            return false;
        }
        // Payloads match by content, so two contexts built from equal but distinct arrays are
        // equal.
        if (!Arrays.equals(this.payload, other.payload)) {
            return false;
        }
        if (this.keyRequestDataProvider == null ? other.keyRequestDataProvider != null : !this.keyRequestDataProvider.equals(other.keyRequestDataProvider)) {
            return false;
        }
        // After construction this map is never null, because the constructor substitutes an empty
        // map, so the null branch is not taken for built instances.
        if (this.serviceTokenCryptoContexts == null ? other.serviceTokenCryptoContexts != null : !this.serviceTokenCryptoContexts.equals(other.serviceTokenCryptoContexts)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the prime 59, with 79 for true, 97 for false and 43 for null, covering the same
        // fields as equals. Example: if the first two flags are true, the first step gives 59 + 79
        // = 138 and the second gives 138 * 59 + 79 = 8221, before the next field is added.
        int result = 59 + (Request$ResourceLocationType() ? 79 : 97);
        result = result * 59 + (Request() ? 79 : 97);
        result = result * 59 + (getLogTag() ? 79 : 97);
        result = result * 59 + (this.sendEntityauthdataWithMasterToken ? 79 : 97);
        result = result * 59 + (this.restrictEntityauthdataWithMasterTokenToRenewal ? 79 : 97);
        String remoteIdentity = values();
        result = result * 59 + (remoteIdentity == null ? 43 : remoteIdentity.hashCode());
        com.netflix.msl.a.NoConnectionError debug = logVx();
        result = result * 59 + (debug == null ? 43 : debug.hashCode());
        String user = logV();
        result = result * 59 + (user == null ? 43 : user.hashCode());
        result = result * 59 + (this.userAuthData == null ? 43 : this.userAuthData.hashCode());
        // Content hash of the payload, which is 0 when the payload is null; this stays consistent
        // with the Arrays.equals check in equals.
        result = result * 59 + Arrays.hashCode(this.payload);
        result = result * 59 + (this.keyRequestDataProvider == null ? 43 : this.keyRequestDataProvider.hashCode());
        return result * 59 + (this.serviceTokenCryptoContexts != null ? this.serviceTokenCryptoContexts.hashCode() : 43);
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder builder = new StringBuilder("ClientRequestMessageContext(encrypted=").append(Request$ResourceLocationType()).append(", integrityProtected=").append(Request()).append(", nonReplayable=").append(getLogTag()).append(", sendEntityauthdataWithMasterToken=").append(this.sendEntityauthdataWithMasterToken).append(", restrictEntityauthdataWithMasterTokenToRenewal=").append(this.restrictEntityauthdataWithMasterTokenToRenewal).append(", remoteEntityIdentity=").append(values()).append(", debugContext=").append(logVx()).append(", userId=").append(logV()).append(", userAuthData=").append(this.userAuthData).append(", payload=").append(Arrays.toString(this.payload)).append(", keyRequestDataProvider=").append(this.keyRequestDataProvider).append(", serviceTokenCryptoContexts=");
        if (this.serviceTokenCryptoContexts != null) {
            str = this.serviceTokenCryptoContexts.toString();
        } else {
            str = "null";
        }
        return builder.append(str).append(")").toString();
    }

    @Override
    public final boolean Request$ResourceLocationType() {
        return this.encrypted;
    }

    @Override
    public final boolean Request() {
        return this.integrityProtected;
    }

    @Override
    public final boolean getLogTag() {
        return this.nonReplayable;
    }

    @Override
    public final com.netflix.msl.a.NoConnectionError logVx() {
        return this.debugContext;
    }

    @Override
    public final String logV() {
        return this.userId;
    }

    public static ClientRequestMessageContextBuilder builder() {
        return new ClientRequestMessageContextBuilder();
    }

    /**
     * Applies the defaults: unset encrypted and integrityProtected become true, and unset
     * nonReplayable becomes false. Other references, including the payload array, are kept as
     * given.
     */
    private ClientRequestMessageContext(Boolean encrypted, Boolean integrityProtected, Boolean nonReplayable, String userId, com.netflix.msl.a.NoConnectionError debugContext, com.netflix.msl.i.NetworkError userAuthData, byte[] payload, String remoteEntityIdentity, ParseError keyRequestDataProvider, Map<String, Request> serviceTokenCryptoContexts, boolean sendEntityauthdataWithMasterToken, boolean restrictEntityauthdataWithMasterTokenToRenewal) {
        this.encrypted = encrypted != null ? encrypted.booleanValue() : true;
        this.integrityProtected = integrityProtected != null ? integrityProtected.booleanValue() : true;
        this.nonReplayable = nonReplayable != null ? nonReplayable.booleanValue() : false;
        this.userId = userId;
        this.debugContext = debugContext;
        this.userAuthData = userAuthData;
        this.payload = payload;
        this.remoteEntityIdentity = remoteEntityIdentity;
        this.keyRequestDataProvider = keyRequestDataProvider;
        this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
        this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
        // A null map is replaced by an immutable empty map, so NetworkError() always returns a
        // map. A caller-supplied map is stored by reference, not copied.
        this.serviceTokenCryptoContexts = serviceTokenCryptoContexts == null ? Collections.emptyMap() : serviceTokenCryptoContexts;
    }

    @Override
    public final Map<String, Request> NetworkError() {
        return this.serviceTokenCryptoContexts;
    }

    @Override
    @Nullable
    public final String values() {
        // Nullable because the builder never sets this field and the constructor gives it no
        // default.
        return this.remoteEntityIdentity;
    }

    // User auth data is only handed out when it is required and no reauth code was given.
    @Override
    public final com.netflix.msl.i.NetworkError AuthFailureError(JSONException.values reauthCode, boolean renewable, boolean required) {
        return (reauthCode != null || !required) ? null : this.userAuthData;
    }

    @Override
    public final Set<com.netflix.msl.b.values> AuthFailureError() throws MslKeyExchangeException {
        com.netflix.msl.b.values keyRequestData = this.keyRequestDataProvider.logD();
        return keyRequestData != null ? Collections.singleton(keyRequestData) : Collections.emptySet();
    }

    @Override
    public final void valueOf(com.netflix.msl.a.Request request) throws IOException {
        // Writes the whole payload and then closes the stream. With no payload, nothing is written
        // and the stream is left open for the caller.
        if (this.payload != null) {
            request.write(this.payload);
            request.close();
        }
    }

    @Override
    public final boolean ParseError() {
        return this.sendEntityauthdataWithMasterToken;
    }

    @Override
    public final boolean NoConnectionError() {
        return this.restrictEntityauthdataWithMasterTokenToRenewal;
    }

    /**
     * Reports false regardless of the options set on this context.
     */
    @Override
    public final boolean JSONException() {
        return false;
    }

    /**
     * No value is supplied for this request.
     */
    @Override
    public final com.netflix.msl.valueOf valueOf() {
        return null;
    }

    /**
     * Adds nothing to the header builder, whether or not this is a handshake.
     */
    @Override
    public final void AuthFailureError(TimeoutError builder, boolean handshake) throws MslException {
    }

    /**
     * Ignores the received header and does not read the input stream.
     */
    @Override
    public final void valueOf(logWx header, InputStream input) {
    }
}
