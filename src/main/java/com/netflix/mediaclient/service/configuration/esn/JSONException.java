package com.netflix.mediaclient.service.configuration.esn;

/** The device's ESN as the configuration agent hands it out. */
public interface JSONException {
    /** The ESN in use. */
    String ParseError();

    /** The ESN built anew, which replaces the one in use after a migration. */
    String ServerError();

    String getEsn();
}
