/*
 * Tracks Android activity lifecycle callbacks through three pieces of state. A set of started
 * activities' hash codes drives values.valueOf listeners when the set turns non-empty or empty. A
 * count of SdkBaseActivity instances drives valueOf_2 listeners the same way, and an atomic
 * counter follows create and destroy calls. Listeners register through the two add methods, which
 * skip duplicates. Every start that is not a repeat is also forwarded to
 * NetflixActivityStateManager.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;
import android.os.Bundle;

import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts started activities; listeners hear when the first one starts and when the last one stops.
 */
public final class AuthFailureError extends ParseError implements values, com.netflix.nfgsdk.e.valueOf {
    /**
     * Starts at 1, not 0. onActivityCreated raises it, onActivityDestroyed lowers it, and
     * valueOf() reads it: after one create it reads 2, and after that activity's destroy it reads
     * 1 again.
     */
    private final AtomicInteger createdActivityCount = new AtomicInteger(1);
    /**
     * Keyed by Activity.hashCode(), so two activities with equal hash codes share one entry, and a
     * start for a hash already present is ignored.
     */
    private final Set<Integer> startedActivityHashes = new HashSet<>();
    private final AtomicInteger sdkActivityCount = new AtomicInteger();
    private final List<values.valueOf> listeners = Collections.synchronizedList(new ArrayList<>());
    private final List<com.netflix.nfgsdk.e.valueOf.valueOf_2> sdkListeners = Collections.synchronizedList(new ArrayList<>());

    public AuthFailureError(PlatformClientContext netflixClientContext) {
        netflixClientContext.getContext();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        this.createdActivityCount.incrementAndGet();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass().getCanonicalName();
        // A repeated start returns here, before the SDK count, the listeners or the state manager
        // are touched.
        if (this.startedActivityHashes.contains(activity.hashCode())) {
            activity.getClass().getCanonicalName();
            return;
        }
        if (activity instanceof SdkBaseActivity) {
            // Read before incrementing, so only the change from 0 to 1 notifies the valueOf_2
            // listeners.
            boolean hadSdkActivity = this.sdkActivityCount.get() > 0;
            this.sdkActivityCount.incrementAndGet();
            // first SDK activity became visible
            if (!hadSdkActivity) {
                for (com.netflix.nfgsdk.e.valueOf.valueOf_2 sdkListener : this.sdkListeners) {
                    sdkListener.values();
                }
            }
        }
        // Checked before the add, so only the first activity into an empty set triggers
        // values(this); later starts only grow the set.
        boolean wasEmpty = this.startedActivityHashes.size() <= 0;
        int hashCode = activity.hashCode();
        this.startedActivityHashes.add(hashCode);
        if (wasEmpty) {
            Boolean hasStarted = Boolean.valueOf(this.startedActivityHashes.size() > 0);
            if (hasStarted.booleanValue()) {
                for (values.valueOf listener : this.listeners) {
                    listener.values(this);
                }
            }
        }
        // Runs for each start not rejected above, whether or not any listener fired.
        NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass().getCanonicalName();
        if (activity instanceof SdkBaseActivity) {
            // SDK listeners get valueOf() only when the count was positive before this stop and is
            // zero or less after it, as in 1 to 0; a stop from 2 to 1 notifies nobody.
            boolean hadSdkActivity = this.sdkActivityCount.get() > 0;
            this.sdkActivityCount.decrementAndGet();
            // last SDK activity stopped
            if (hadSdkActivity && this.sdkActivityCount.get() <= 0) {
                for (com.netflix.nfgsdk.e.valueOf.valueOf_2 sdkListener : this.sdkListeners) {
                    sdkListener.valueOf();
                }
            }
        }
        // Removing a hash that is not in the set leaves it unchanged; listeners get
        // AuthFailureError(this) only when this removal empties a set that had entries.
        boolean wasNotEmpty = this.startedActivityHashes.size() > 0;
        int hashCode = activity.hashCode();
        this.startedActivityHashes.remove(hashCode);
        if (wasNotEmpty) {
            Boolean hasStarted = Boolean.valueOf(this.startedActivityHashes.size() > 0);
            // last started activity has stopped
            if (!hasStarted.booleanValue()) {
                for (values.valueOf listener : this.listeners) {
                    listener.getClass().getSimpleName();
                    listener.AuthFailureError(this);
                }
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.createdActivityCount.decrementAndGet();
    }

    @Override
    public final boolean JSONException() {
        // True while at least one started hash is recorded.
        Boolean hasStarted = Boolean.valueOf(this.startedActivityHashes.size() > 0);
        return hasStarted.booleanValue();
    }

    @Override
    public final int valueOf() {
        return this.createdActivityCount.get();
    }

    @Override
    public final void JSONException(values.valueOf listener) {
        // Duplicates are found by equals, so each listener is called once per transition.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public final void JSONException(Activity activity) {
        onActivityStarted(activity);
    }

    @Override
    public final void valueOf(com.netflix.nfgsdk.e.valueOf.valueOf_2 sdkListener) {
        if (!this.sdkListeners.contains(sdkListener)) {
            this.sdkListeners.add(sdkListener);
        }
    }
}
