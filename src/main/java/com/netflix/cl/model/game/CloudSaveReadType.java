/*
 * Kinds of cloud-save read that CloudSaveReadRequest events record.
 */
package com.netflix.cl.model.game;

public enum CloudSaveReadType {
    getIds, readId
}
