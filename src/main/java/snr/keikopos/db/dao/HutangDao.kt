/*
 * Room DAO for the Hutang table, serving both screens and sync. Screens read a live Flow of rows
 * not marked deleted, or a filtered page plus a count built on the same filter. The sync path
 * upserts rows, lists unsynced ones, marks them synced with a serverId, and pulls changes ordered
 * by rowVersion.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.HutangEntity

@Dao
interface HutangDao {
    /**
     * Inserts the row, or updates it when its primary key already exists.
     */
    @Upsert
    suspend fun upsert(hutang: HutangEntity)

    @Query("SELECT * FROM Hutang WHERE id = :id")
    suspend fun selectById(id: String): HutangEntity?

    @Query("SELECT * FROM Hutang WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAll(): Flow<List<HutangEntity>>

    /**
     * Search is a case-insensitive substring match on noTrx or namaSupplier, and any % or _ inside
     * search acts as a LIKE wildcard. A null from or to drops that bound; both bounds are
     * inclusive.
     */
    @Query("""
        SELECT * FROM Hutang
        WHERE (LOWER(noTrx) LIKE LOWER('%' || :search || '%') OR LOWER(namaSupplier) LIKE LOWER('%' || :search || '%'))
            AND (:from IS NULL OR tanggal >= :from)
            AND (:to IS NULL OR tanggal <= :to)
        ORDER BY tanggal DESC LIMIT :limit OFFSET :offset
    """)
    suspend fun selectPaged(search: String, from: String?, to: String?, limit: Long, offset: Long): List<HutangEntity>

    /**
     * Uses the same WHERE as selectPaged without LIMIT/OFFSET, so the two must change together for
     * page totals to match.
     */
    @Query("""
        SELECT COUNT(*) FROM Hutang
        WHERE (LOWER(noTrx) LIKE LOWER('%' || :search || '%') OR LOWER(namaSupplier) LIKE LOWER('%' || :search || '%'))
            AND (:from IS NULL OR tanggal >= :from)
            AND (:to IS NULL OR tanggal <= :to)
    """)
    suspend fun countFiltered(search: String, from: String?, to: String?): Long

    @Query("SELECT * FROM Hutang WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<HutangEntity>

    @Query("UPDATE Hutang SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * Returns null when the table has no rows.
     */
    @Query("SELECT MAX(rowVersion) FROM Hutang")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT MAX(noTrx) FROM Hutang WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    // Delta sejak lastVersion, tanpa offset
    @Query("SELECT * FROM Hutang WHERE rowVersion > :lastVersion AND rowVersion <= :cutoff ORDER BY rowVersion ASC")
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<HutangEntity>
}
