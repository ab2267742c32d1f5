/*
 * Stores ReturBeli returns through Room as a head row plus detail rows, with the details found by
 * the head's noTrx. A caller saves a return with upsertHead and upsertDetails, and reads it back
 * with selectHeadByNoTrx and selectDetailsByNoTrx. The paged search matches noTrx or namaSupplier,
 * ignoring case, and includes soft-deleted heads. The sync reads cover only heads, by isSynced = 0
 * or by rowVersion window.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.ReturBeliDetailEntity
import snr.keikopos.db.entities.ReturBeliHeadEntity

@Dao
interface ReturBeliDao {
    /**
     * Updates the head when its primary key exists and inserts it otherwise.
     */
    @Upsert
    suspend fun upsertHead(head: ReturBeliHeadEntity)

    /**
     * Upserts each detail in the list separately from the head call.
     */
    @Upsert
    suspend fun upsertDetails(details: List<ReturBeliDetailEntity>)

    // --- READ UNTUK TAMPILAN ---
    @Query("SELECT * FROM ReturBeliHead WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAllHeads(): Flow<List<ReturBeliHeadEntity>>

    /**
     * Returns null when no head carries this noTrx.
     */
    @Query("SELECT * FROM ReturBeliHead WHERE noTrx = :noTrx")
    suspend fun selectHeadByNoTrx(noTrx: String): ReturBeliHeadEntity?

    @Query("SELECT * FROM ReturBeliDetail WHERE noTrx = :noTrx")
    suspend fun selectDetailsByNoTrx(noTrx: String): List<ReturBeliDetailEntity>

    // --- PAGINATION ---
    @Query("""
        SELECT * FROM ReturBeliHead 
        WHERE (LOWER(noTrx) LIKE LOWER('%' || :search || '%') OR LOWER(namaSupplier) LIKE LOWER('%' || :search || '%'))
        AND (:from IS NULL OR tanggal >= :from)
        AND (:to IS NULL OR tanggal <= :to)
        ORDER BY tanggal DESC LIMIT :limit OFFSET :offset
    """)
    /**
     * A null from or to makes its condition true, so passing both as null pages across all dates.
     * Dates compare as text, and both bounds are inclusive.
     */
    suspend fun selectHeadPaged(search: String, from: String?, to: String?, limit: Long, offset: Long): List<ReturBeliHeadEntity>

    /**
     * Shares the WHERE clause of selectHeadPaged, so the count sizes the same result set.
     */
    @Query("""
        SELECT COUNT(*) FROM ReturBeliHead 
        WHERE (LOWER(noTrx) LIKE LOWER('%' || :search || '%') OR LOWER(namaSupplier) LIKE LOWER('%' || :search || '%'))
        AND (:from IS NULL OR tanggal >= :from)
        AND (:to IS NULL OR tanggal <= :to)
    """)
    suspend fun countHeadFiltered(search: String, from: String?, to: String?): Long

    // --- LOGIKA SYNC ---
    @Query("SELECT * FROM ReturBeliHead WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<ReturBeliHeadEntity>

    /**
     * Sets isSynced and serverId on the head only. The detail rows are not touched.
     */
    @Query("UPDATE ReturBeliHead SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * Returns null on an empty table, since MAX over no rows is NULL.
     */
    @Query("SELECT MAX(rowVersion) FROM ReturBeliHead")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT MAX(noTrx) FROM ReturBeliHead WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    @Query("SELECT * FROM ReturBeliHead WHERE rowVersion > :lastVersion AND rowVersion <= :cutoff ORDER BY rowVersion ASC")
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<ReturBeliHeadEntity>
}
