/*
 * Mutable pair of a stat name and the long value that is submitted.
 */
package com.netflix.android.api.stats;

public final class StatItem {
    public String name;
    public long value;
}
