/*
 * Ways of signing in, recorded by SignInSucceeded and SignInFailed.
 */
package com.netflix.cl.model.game;

public enum AuthType {
    password, sso
}
