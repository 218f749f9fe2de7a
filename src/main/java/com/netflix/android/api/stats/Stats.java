/*
 * submitStat takes a stat without a callback. submitStatNow reports the outcome, giving back the
 * submitted item and the resulting aggregate. getAggregatedStat reads one aggregate by stat name.
 * Both result types carry a StatsStatus.
 */
package com.netflix.android.api.stats;

/**
 * Player stats: submit values and read aggregated ones. Results arrive on the main thread.
 */
public interface Stats {
    void submitStat(StatItem statItem);

    void submitStatNow(StatItem statItem, SubmitStatCallback callback);

    void getAggregatedStat(String statName, AggregatedStatCallback callback);

    interface SubmitStatCallback {
        void onResult(SubmitStatResult result);
    }

    interface AggregatedStatCallback {
        void onResult(AggregatedStatResult result);
    }

    final class SubmitStatResult {
        public StatsStatus status;
        public StatItem submittedStat;
        public AggregatedStat aggregatedStat;
    }

    final class AggregatedStatResult {
        public StatsStatus status;
        public AggregatedStat aggregatedStat;
    }
}
