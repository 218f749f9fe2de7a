/*
 * Stats operations: two ways to submit a stat and one aggregated fetch.
 */
package com.netflix.cl.model.game;

public enum StatsService {
    submitStat, submitStatNow, fetchAggregatedStat
}
