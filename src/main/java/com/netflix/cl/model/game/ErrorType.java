/*
 * Categories a game error event can carry; handled exceptions are logged as drm.
 */
package com.netflix.cl.model.game;

public enum ErrorType {
    identity, config, drm, notification
}
