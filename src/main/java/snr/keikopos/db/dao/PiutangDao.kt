/*
 * Stores Piutang rows through Room. selectAll gives a live list without soft-deleted rows. The
 * paged search, its count and the sync reads all cover every row, deleted ones included. Search
 * matches noTrx or namaCustomer, ignoring case, and a null date bound removes that side of the
 * range.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.PiutangEntity

@Dao
interface PiutangDao {

    /**
     * Updates the row when its primary key exists and inserts it otherwise.
     */
    @Upsert suspend fun upsert(piutang: PiutangEntity)

    @Query("SELECT * FROM Piutang WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAll(): Flow<List<PiutangEntity>>

    @Query("SELECT * FROM Piutang WHERE id = :id")
    suspend fun selectById(id: String): PiutangEntity?

    // --- PAGINATION ---
    @Query("""
        SELECT * FROM Piutang 
        WHERE (LOWER(noTrx) LIKE LOWER('%' || :search || '%') OR LOWER(namaCustomer) LIKE LOWER('%' || :search || '%'))
        AND (:from IS NULL OR tanggal >= :from)
        AND (:to IS NULL OR tanggal <= :to)
        ORDER BY tanggal DESC 
        LIMIT :limit OFFSET :offset
    """)
    /**
     * A null from or to makes its condition true, so passing both as null pages across all dates.
     * limit and offset are Long here, not Int as in the Kas DAOs.
     */
    suspend fun selectPaged(search: String, from: String?, to: String?, limit: Long, offset: Long): List<PiutangEntity>

    @Query("""
        SELECT COUNT(*) FROM Piutang 
        WHERE (LOWER(noTrx) LIKE LOWER('%' || :search || '%') OR LOWER(namaCustomer) LIKE LOWER('%' || :search || '%'))
        AND (:from IS NULL OR tanggal >= :from)
        AND (:to IS NULL OR tanggal <= :to)
    """)
    /**
     * Shares the WHERE clause of selectPaged, so the count sizes the same result set.
     */
    suspend fun countFiltered(search: String, from: String?, to: String?): Long

    // --------------------------------------------------------------------
    // LOGIKA SYNC
    // --------------------------------------------------------------------

    @Query("SELECT * FROM Piutang WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<PiutangEntity>

    /**
     * Sets isSynced and serverId for one row by id. Rows left at isSynced = 0 come back from
     * selectUnsynced.
     */
    @Query("UPDATE Piutang SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * Returns null on an empty table, since MAX over no rows is NULL.
     */
    @Query("SELECT MAX(rowVersion) FROM Piutang")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT MAX(noTrx) FROM Piutang WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    @Query("SELECT * FROM Piutang WHERE rowVersion > :lastVersion AND rowVersion <= :cutoff ORDER BY rowVersion ASC")
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<PiutangEntity>
}
