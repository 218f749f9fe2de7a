/*
 * Stages of a cloud-save request, shared by read and write events.
 */
package com.netflix.cl.model.game;

public enum CloudSaveRequestStatus {
    sent, received
}
