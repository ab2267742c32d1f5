/*
 * Keeps process-wide totals in two concurrent maps keyed by table name. The object has no reset,
 * so the totals only grow for the life of the process.
 */
package snr.keikopos.shared.repository

import java.util.concurrent.ConcurrentHashMap

/**
 * Counts, per table, the rows that the syncs of this process retrieved and uploaded.
 */
object SyncTracker {
    private val retrieved = ConcurrentHashMap<String, Int>()
    private val uploaded = ConcurrentHashMap<String, Int>()

    fun addRetrieved(table: String, count: Int) {
        // merge stores count for a new table and otherwise adds it to the existing total
        // atomically; adding 2 and then 3 gives 5.
        retrieved.merge(table, count, Int::plus)
    }

    fun addUploaded(table: String, count: Int) {
        uploaded.merge(table, count, Int::plus)
    }

    /**
     * A table that was never recorded reads as 0 rather than null.
     */
    fun getRetrieved(table: String): Int = retrieved[table] ?: 0

    fun getUploaded(table: String): Int = uploaded[table] ?: 0
}
