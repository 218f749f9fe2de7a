/*
 * Checked exception wrapping a NetworkError, with a message of the form "NetworkError():
 * ParseError() (AuthFailureError())" built from the error's values. The message is empty when the
 * error is null, and getError then returns null.
 */
package com.netflix.msl;

public class MslErrorException extends Exception
{
    private com.netflix.msl.a.NetworkError error;

    public MslErrorException(final com.netflix.msl.a.NetworkError error) {
        super(error == null ? ""
                : new StringBuilder().append(error.NetworkError()).append(": ").append(error.ParseError()).append(" (").append(error.AuthFailureError()).append(")").toString());
        this.error = error;
    }

    public final com.netflix.msl.a.NetworkError getError() {
        return this.error;
    }
}
