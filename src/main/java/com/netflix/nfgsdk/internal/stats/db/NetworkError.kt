package com.netflix.nfgsdk.internal.stats.db

import android.content.Context
import androidx.room.Room
import com.netflix.nfgsdk.internal.e.d.AuthFailureError as EncryptionHelper
import com.netflix.nfgsdk.internal.stats.StatsFactory

/**
 * Wraps the Room database "stats_db"; an instance opens the database once at construction.
 */
internal class NetworkError(private val context: Context) {

    private val databaseName = "stats_db"
    private val encryptionKeyName = "stats_encryption_key"
    private val encryptionHelper = EncryptionHelper(context, encryptionKeyName)

    private val database: StatsDatabase

    init {
        // Drop any existing database file when the encryption helper check fails.
        if (!encryptionHelper.hasKey()) {
            // The delete finishes before the database is built.
            context.deleteDatabase(databaseName)
        }

        // Open the database through the encryption helper.
        database = encryptionHelper
            .applyKeyTo(
                Room.databaseBuilder(
                    context,
                    StatsDatabase::class.java,
                    databaseName
                )
            )
            .build()

    }

    /**
     * Must stay below the init block, since property initializers run in declaration order and
     * database is assigned there.
     */
    private val statDao = database.statDao()

    fun getStats(profileGuid: String): List<Stat> =
        statDao.getStatsByProfile(profileGuid)

    // Fetches at most 25 stats for the profile.
    fun getStatsLimited(profileGuid: String): List<Stat> =
        statDao.getStatsByProfileLimit(profileGuid, 25)

    /**
     * Returns the number of rows removed, 0 when no row has this unique_key.
     */
    fun deleteStat(stat: Stat): Int = statDao.deleteStat(stat)

    fun insertStat(stat: Stat) {
        statDao.insertStat(stat)
    }

    fun getProfileGuids(): List<String> =
        statDao.getProfileGuids()

    fun insertStats(statList: List<Stat>) {
        statDao.insertStats(statList)
    }

    fun retryStat(stat: Stat) {
        // Set the first sync time on the first retry and bump the retry count.
        val firstSyncTimestamp = if (stat.firstSyncTimestamp == 0L) StatsFactory.converter.now() else stat.firstSyncTimestamp

        // The prefix increment also raises retries on the passed object, so it matches the stored
        // row; its firstSyncTimestamp is left unchanged.
        statDao.updateStat(stat.uniqueKey, ++stat.retries, firstSyncTimestamp)
    }

    companion object
}
