/*
 * Declares asynchronous operations on save slots addressed by slot id: list the ids, save, read,
 * delete and resolve a conflict. Each call takes its own callback, and each result is a plain
 * holder with public fields that always carries a CloudSaveStatus. Read and delete results may
 * also carry a ConflictResolution holding the local and remote copies. resolveConflict takes that
 * slot id with a CloudSaveResolution naming which copy to keep.
 */
package com.netflix.android.api.cloudsave;

import java.util.List;

/**
 * Cloud save slots of the current profile. Results arrive on the main thread.
 */
public interface CloudSave {
    void getSlotIds(GetSlotIdsCallback callback);

    void saveSlot(String slotId, SlotInfo slotInfo, SaveSlotCallback callback);

    void readSlot(String slotId, ReadSlotCallback callback);

    void deleteSlot(String slotId, DeleteSlotCallback callback);

    void resolveConflict(String slotId, CloudSaveResolution resolution, ResolveConflictCallback callback);

    interface GetSlotIdsCallback {
        void onResult(GetSlotIdsResult result);
    }

    interface SaveSlotCallback {
        void onResult(SaveSlotResult result);
    }

    interface ReadSlotCallback {
        void onResult(ReadSlotResult result);
    }

    interface DeleteSlotCallback {
        void onResult(DeleteSlotResult result);
    }

    interface ResolveConflictCallback {
        void onResult(ResolveConflictResult result);
    }

    final class GetSlotIdsResult {
        public CloudSaveStatus status;
        public List<String> slotIds;
    }

    final class SaveSlotResult {
        public CloudSaveStatus status;
    }

    final class ReadSlotResult {
        public CloudSaveStatus status;
        public SlotInfo slotInfo;
        /**
         * Holds both copies of the slot; the side to keep goes back through resolveConflict as
         * KEEP_LOCAL or KEEP_REMOTE.
         */
        public ConflictResolution conflictResolution;
    }

    final class DeleteSlotResult {
        public CloudSaveStatus status;
        public ConflictResolution conflictResolution;
    }

    final class ResolveConflictResult {
        public CloudSaveStatus status;
    }
}
