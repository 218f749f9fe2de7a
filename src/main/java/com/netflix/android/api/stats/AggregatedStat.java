/*
 * Mutable pair of a stat name and its aggregated long value.
 */
package com.netflix.android.api.stats;

public final class AggregatedStat {
    public String name;
    public long value;
}
