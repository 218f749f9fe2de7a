/*
 * Another values.valueOf listener whose first-start and last-stop callbacks both do nothing.
 */
package com.netflix.mediaclient.android.app;

public class Request implements values.valueOf {
    @Override
    public void AuthFailureError(values tracker) {
    }

    @Override
    public void values(values tracker) {
    }
}
