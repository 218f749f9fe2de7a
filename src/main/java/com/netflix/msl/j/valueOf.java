package com.netflix.msl.j;

import java.util.Random;

/**
 * MSL context: the entity's own authentication data and its random source.
 */
public interface valueOf {
    /** Re-authentication code passed when entity auth data is asked for again. */
    interface AuthFailureError {
    }

    /** The entity authentication data (null reauthCode: the current one). */
    com.netflix.msl.c.values AuthFailureError(AuthFailureError reauthCode);

    Random ServerError();
}
