/*
 * Base checked exception whose message is the error's values() text, optionally followed by
 * details in square brackets, with an optional cause. It carries five optional annotations, filled
 * in by fluent setters that return this for chaining. Each private getter walks down the cause
 * chain while the causes are MslException, so a value set on a wrapped cause counts as present and
 * the setters then leave this exception unchanged. entityAuthData and messageError exclude each
 * other, as do auxData and resourceLocationType, and messageId is range-checked.
 */
package com.netflix.msl;

import com.netflix.msl.f.Request$ResourceLocationType;

public class MslException extends Exception
{
    private com.netflix.msl.i.NetworkError auxData;
    private com.netflix.msl.f.AuthFailureError entityAuthData;
    private com.netflix.msl.c.values messageError;
    /**
     * Boxed so that null marks it unset; a stored ID always lies between 0 and 9007199254740992
     * (2^53).
     */
    private Long messageId;
    private Request$ResourceLocationType resourceLocationType;
    
    public MslException(final JSONException error) {
        super(error.values());
        // All five annotations start unset in every constructor, so the getters fall through to
        // the cause chain.
        this.entityAuthData = null;
        this.messageError = null;
        this.resourceLocationType = null;
        this.auxData = null;
        this.messageId = null;
    }
    
    public MslException(final JSONException error, final String details) {
        // With details "bad input" the message reads the values() text followed by " [bad input]";
        // null details produce " [null]".
        super(new StringBuilder().append(error.values()).append(" [").append(details).append("]").toString());
        this.entityAuthData = null;
        this.messageError = null;
        this.resourceLocationType = null;
        this.auxData = null;
        this.messageId = null;
    }
    
    public MslException(final JSONException error, final String details, final Throwable cause) {
        super(new StringBuilder().append(error.values()).append(" [").append(details).append("]").toString(), cause);
        this.entityAuthData = null;
        this.messageError = null;
        this.resourceLocationType = null;
        this.auxData = null;
        this.messageId = null;
    }
    
    public MslException(final JSONException error, final Throwable cause) {
        super(error.values(), cause);
        this.entityAuthData = null;
        this.messageError = null;
        this.resourceLocationType = null;
        this.auxData = null;
        this.messageId = null;
    }
    
    // The getters below return the first value set on this exception or on its chain of MslException causes.
    private com.netflix.msl.i.NetworkError getAuxData() {
        MslException ex;
        Throwable cause;
        // Stops at the first exception holding auxData, or returns null at the first cause that is
        // null or not an MslException. A foreign exception in the chain therefore hides any
        // MslException below it. For example, this exception without auxData, wrapping an
        // MslException with auxData A, yields A.
        for (ex = this; ex.auxData == null; ex = (MslException)cause) {
            final Throwable cause2 = ex.getCause();
            if (cause2 == null || !(cause2 instanceof MslException)) {
                return null;
            }
            cause = cause2;
        }
        return ex.auxData;
    }
    
    private com.netflix.msl.f.AuthFailureError getEntityAuthData() {
        MslException ex;
        Throwable cause;
        for (ex = this; ex.entityAuthData == null; ex = (MslException)cause) {
            final Throwable cause2 = ex.getCause();
            if (cause2 == null || !(cause2 instanceof MslException)) {
                return null;
            }
            cause = cause2;
        }
        return ex.entityAuthData;
    }
    
    private Long getMessageId() {
        MslException ex;
        Throwable cause;
        for (ex = this; ex.messageId == null; ex = (MslException)cause) {
            final Throwable cause2 = ex.getCause();
            if (cause2 == null || !(cause2 instanceof MslException)) {
                return null;
            }
            cause = cause2;
        }
        return ex.messageId;
    }
    
    private com.netflix.msl.c.values getMessageError() {
        MslException ex;
        Throwable cause;
        for (ex = this; ex.messageError == null; ex = (MslException)cause) {
            final Throwable cause2 = ex.getCause();
            if (cause2 == null || !(cause2 instanceof MslException)) {
                return null;
            }
            cause = cause2;
        }
        return ex.messageError;
    }
    
    private Request$ResourceLocationType getResourceLocationType() {
        MslException ex;
        Throwable cause;
        for (ex = this; ex.resourceLocationType == null; ex = (MslException)cause) {
            final Throwable cause2 = ex.getCause();
            if (cause2 == null || !(cause2 instanceof MslException)) {
                return null;
            }
            cause = cause2;
        }
        return ex.resourceLocationType;
    }
    
    /**
     * Writes only when neither auxData nor resourceLocationType is found on this exception or its
     * causes. Otherwise the call silently does nothing, so the first value set wins.
     */
    public MslException setAuxData(final com.netflix.msl.i.NetworkError auxData) {
        if (this.getResourceLocationType() == null && this.getAuxData() == null) {
            this.auxData = auxData;
        }
        return this;
    }
    
    /**
     * Same first-wins rule for the entityAuthData and messageError pair.
     */
    public MslException setEntityAuthData(final com.netflix.msl.f.AuthFailureError entityAuthData) {
        if (this.getEntityAuthData() == null && this.getMessageError() == null) {
            this.entityAuthData = entityAuthData;
        }
        return this;
    }
    
    public MslException setMessageError(final com.netflix.msl.c.values messageError) {
        if (this.getEntityAuthData() == null && this.getMessageError() == null) {
            this.messageError = messageError;
        }
        return this;
    }
    
    public MslException setMessageId(final long l) {
        // The range check comes before the already-set check, so 9007199254740992 is accepted but
        // -1 or 2^53 + 1 throw even when an ID already exists.
        if (l < 0L || l > 9007199254740992L) {
            throw new IllegalArgumentException(new StringBuilder().append("Message ID ").append(l).append(" is outside the valid range.").toString());
        }
        if (this.getMessageId() == null) {
            this.messageId = Long.valueOf(l);
        }
        return this;
    }
    
    public MslException setResourceLocationType(final Request$ResourceLocationType resourceLocationType) {
        if (this.getResourceLocationType() == null && this.getAuxData() == null) {
            this.resourceLocationType = resourceLocationType;
        }
        return this;
    }
}
