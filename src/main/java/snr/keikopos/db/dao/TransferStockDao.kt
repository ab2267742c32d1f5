/*
 * Room DAO for stock transfers, each stored as a TransferStockHead row plus TransferStockDetail
 * rows that share its noTrx. Heads and details are upserted by separate calls, and
 * selectDetailsByNoTrx rebuilds a transfer's lines in idx order. Paged search, counting,
 * sync-status updates and rowVersion windows work on heads only.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.TransferStockDetailEntity
import snr.keikopos.db.entities.TransferStockHeadEntity

@Dao
interface TransferStockDao {
    @Upsert
    suspend fun upsertHead(head: TransferStockHeadEntity)

    /**
     * Runs as a separate statement from upsertHead. Nothing in this interface writes a head and
     * its details together.
     */
    @Upsert
    suspend fun upsertDetails(details: List<TransferStockDetailEntity>)

    @Query("SELECT * FROM TransferStockHead WHERE id = :id")
    suspend fun selectHeadById(id: String): TransferStockHeadEntity?

    @Query("SELECT * FROM TransferStockHead WHERE noTrx = :noTrx")
    suspend fun selectHeadByNoTrx(noTrx: String): TransferStockHeadEntity?

    @Query("SELECT * FROM TransferStockDetail WHERE noTrx = :noTrx ORDER BY idx ASC")
    suspend fun selectDetailsByNoTrx(noTrx: String): List<TransferStockDetailEntity>

    @Query("SELECT * FROM TransferStockHead WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAllHeads(): Flow<List<TransferStockHeadEntity>>

    @Query("SELECT * FROM TransferStockHead WHERE isDeleted = 0 ORDER BY tanggal DESC")
    suspend fun selectAllHeadList(): List<TransferStockHeadEntity>

    /**
     * Matches noTrx, lokasiAsal or lokasiTujuan, ignoring case. An empty search matches every
     * non-null value, and a null from or to removes that inclusive bound. Soft-deleted heads are
     * not excluded, unlike in selectAllHeads.
     */
    @Query("""
        SELECT * FROM TransferStockHead WHERE
                   (LOWER(noTrx) LIKE LOWER('%' || :search || '%')
                 OR LOWER(lokasiAsal) LIKE LOWER('%' || :search || '%')
                 OR LOWER(lokasiTujuan) LIKE LOWER('%' || :search || '%'))
                AND (:from IS NULL OR tanggal >= :from)
                AND (:to IS NULL OR tanggal <= :to)
        ORDER BY tanggal DESC LIMIT :limit OFFSET :offset
    """)
    suspend fun selectHeadPaged(search: String, from: String?, to: String?, limit: Long, offset: Long): List<TransferStockHeadEntity>

    /**
     * Must keep the exact WHERE clause of selectHeadPaged so the total matches the pages.
     */
    @Query("""
        SELECT COUNT(*) FROM TransferStockHead WHERE
                   (LOWER(noTrx) LIKE LOWER('%' || :search || '%')
                 OR LOWER(lokasiAsal) LIKE LOWER('%' || :search || '%')
                 OR LOWER(lokasiTujuan) LIKE LOWER('%' || :search || '%'))
                AND (:from IS NULL OR tanggal >= :from)
                AND (:to IS NULL OR tanggal <= :to)
    """)
    suspend fun countHeadFiltered(search: String, from: String?, to: String?): Long

    @Query("SELECT * FROM TransferStockHead WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<TransferStockHeadEntity>

    /**
     * Updates only the head row; no detail rows are touched.
     */
    @Query("UPDATE TransferStockHead SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    @Query("SELECT MAX(rowVersion) FROM TransferStockHead")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT MAX(noTrx) FROM TransferStockHead WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    // Rows after lastVersion up to and including the cutoff
    @Query("""
        SELECT * FROM TransferStockHead 
        WHERE rowVersion > :lastVersion 
        AND rowVersion <= :cutoff
        ORDER BY rowVersion ASC
    """)
    /**
     * Example: lastVersion 10 and cutoff 14 return heads with versions 11 to 14, oldest first.
     * getMaxRowVersion can supply the cutoff.
     */
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<TransferStockHeadEntity>
}
