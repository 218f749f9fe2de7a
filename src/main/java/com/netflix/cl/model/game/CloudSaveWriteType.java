/*
 * Kinds of cloud-save write that CloudSaveWriteRequest events record.
 */
package com.netflix.cl.model.game;

public enum CloudSaveWriteType {
    saveSlot, deleteSlot, resolveSlotLocal, resolveSlotRemote
}
