/*
 * States an app moves between, as AppStateChanged events record them.
 */
package com.netflix.cl.model.game;

public enum AppStateType {
    foregrounded, backgrounded, none
}
