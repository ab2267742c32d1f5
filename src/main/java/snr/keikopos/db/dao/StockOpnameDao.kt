/*
 * Room DAO for StockOpname records. Writes go through upsert and updateSyncStatus: selectUnsynced
 * lists rows with isSynced = 0, and updateSyncStatus sets that flag and serverId for one id.
 * selectPaged and countFiltered share one filter so a caller can page a search with a known total.
 * selectAfterWithCutoff reads rows inside a rowVersion window.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.StockOpnameEntity

@Dao
interface StockOpnameDao {
    @Upsert
    suspend fun upsert(opname: StockOpnameEntity)

    @Query("SELECT * FROM StockOpname WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAll(): Flow<List<StockOpnameEntity>>

    /**
     * An empty search makes the pattern '%%', which matches every non-null value. A null from or
     * to drops that inclusive date bound. No isDeleted filter applies here, unlike selectAll.
     */
    @Query("""
        SELECT * FROM StockOpname
        WHERE (LOWER(noTrx) LIKE LOWER('%' || :search || '%') OR LOWER(namaBarang) LIKE LOWER('%' || :search || '%'))
          AND (:from IS NULL OR tanggal >= :from)
          AND (:to IS NULL OR tanggal <= :to)
        ORDER BY tanggal DESC LIMIT :limit OFFSET :offset
    """)
    suspend fun selectPaged(search: String, from: String?, to: String?, limit: Long, offset: Long): List<StockOpnameEntity>

    /**
     * Uses the same WHERE clause as selectPaged. Keep the two identical, or the totals and the
     * pages disagree.
     */
    @Query("""
        SELECT COUNT(*) FROM StockOpname
        WHERE (LOWER(noTrx) LIKE LOWER('%' || :search || '%') OR LOWER(namaBarang) LIKE LOWER('%' || :search || '%'))
          AND (:from IS NULL OR tanggal >= :from)
          AND (:to IS NULL OR tanggal <= :to)
    """)
    suspend fun countFiltered(search: String, from: String?, to: String?): Long

    @Query("SELECT * FROM StockOpname WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<StockOpnameEntity>

    @Query("UPDATE StockOpname SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    @Query("SELECT * FROM StockOpname WHERE id = :id")
    suspend fun selectById(id: String): StockOpnameEntity?

    // Highest noTrx under the given prefix
    @Query("SELECT MAX(noTrx) FROM StockOpname WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    // Current highest row version
    @Query("SELECT MAX(rowVersion) FROM StockOpname")
    suspend fun getMaxRowVersion(): Long?

    // Rows after lastVersion up to and including the cutoff
    @Query("""
        SELECT * FROM StockOpname 
        WHERE rowVersion > :lastVersion 
        AND rowVersion <= :cutoff
        ORDER BY rowVersion ASC
    """)
    /**
     * Example: lastVersion 5 and cutoff 9 return versions 6 to 9 in ascending order. Rows above 9
     * wait until a call with a higher cutoff.
     */
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<StockOpnameEntity>
}
