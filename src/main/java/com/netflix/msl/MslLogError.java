/*
 * NoConnectionError subtype built from a logV record: the record's AuthFailureError field goes to
 * the superclass, and the record stays available through getLogRecord.
 */
package com.netflix.msl;

import com.netflix.mediaclient.util.logV;
import com.netflix.msl.b.NoConnectionError;

public final class MslLogError extends NoConnectionError {
    private final logV logRecord;

    public MslLogError(final logV logRecord) {
        super(logRecord.AuthFailureError);
        this.logRecord = logRecord;
    }

    public final logV getLogRecord() {
        return this.logRecord;
    }
}
