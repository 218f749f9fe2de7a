/*
 * The first test runs a table of in-use and new ESN pairs through getMigrationStatus. The second
 * test looks up security levels by name, including an unknown name and null.
 */
package com.netflix.mediaclient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netflix.mediaclient.service.configuration.NoConnectionError;
import com.netflix.mediaclient.service.configuration.esn.JSONException;
import org.junit.Test;

/** The ESN migration status and the DRM level lookup that the MSL callback names delegates by. */
public class DrmUtilsTest {
    /**
     * The in-use ESN is returned from both ParseError and getEsn, and the new ESN from
     * ServerError.
     */
    private static JSONException esns(final String inUse, final String fresh) {
        return new JSONException() {
            @Override public String ParseError() { return inUse; }
            @Override public String ServerError() { return fresh; }
            @Override public String getEsn() { return inUse; }
        };
    }

    @Test
    public void migrationIsReportedOnlyForANewDifferentEsn() {
        // A migration is reported only when a new ESN is present and differs from the one in use.
        // So no value, no new ESN, and an equal pair all give NO_ESN_MIGRATION_L3, while A to B
        // and null to B give ESN_MIGRATION_L3_2_L3.
        assertEquals(NoConnectionError.NO_ESN_MIGRATION_L3, DrmUtils.getMigrationStatus(null));
        assertEquals(NoConnectionError.NO_ESN_MIGRATION_L3, DrmUtils.getMigrationStatus(esns("A", null)));
        assertEquals(NoConnectionError.NO_ESN_MIGRATION_L3, DrmUtils.getMigrationStatus(esns("A", "A")));
        assertEquals(NoConnectionError.ESN_MIGRATION_L3_2_L3, DrmUtils.getMigrationStatus(esns("A", "B")));
        assertEquals(NoConnectionError.ESN_MIGRATION_L3_2_L3, DrmUtils.getMigrationStatus(esns(null, "B")));
    }

    @Test
    public void levelLookupKnowsOnlyTheLevelsNames() {
        com.netflix.mediaclient.service.configuration.b.NoConnectionError l3 = DrmUtils.getSecurityLevel();
        // Looking up the level returned by getSecurityLevel by its own name gives the same
        // constant back.
        assertEquals(l3, com.netflix.mediaclient.service.configuration.b.NoConnectionError.AuthFailureError(l3.name()));
        // A name that no constant has, and null, both give null rather than an exception.
        assertNull(com.netflix.mediaclient.service.configuration.b.NoConnectionError.AuthFailureError("WIDEVINE_L1"));
        assertNull(com.netflix.mediaclient.service.configuration.b.NoConnectionError.AuthFailureError(null));
    }
}
