/*
 * Stores ReturJual returns through Room as a head row plus detail rows, with the details found by
 * the head's noTrx. A caller saves a return with upsertHead and upsertDetails, and reads it back
 * with selectHeadByNoTrx and selectDetailsByNoTrx. The paged search matches noTrx or namaCustomer,
 * ignoring case, and includes soft-deleted heads. The sync reads cover only heads, by isSynced = 0
 * or by rowVersion window.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.ReturJualDetailEntity
import snr.keikopos.db.entities.ReturJualHeadEntity

@Dao
interface ReturJualDao {
    /**
     * Updates the head when its primary key exists and inserts it otherwise.
     */
    @Upsert
    suspend fun upsertHead(head: ReturJualHeadEntity)

    /**
     * Upserts each detail in the list separately from the head call.
     */
    @Upsert
    suspend fun upsertDetails(details: List<ReturJualDetailEntity>)

    // --- READ UNTUK TAMPILAN ---
    @Query("SELECT * FROM ReturJualHead WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAllHeads(): Flow<List<ReturJualHeadEntity>>

    /**
     * Returns null when no head carries this noTrx.
     */
    @Query("SELECT * FROM ReturJualHead WHERE noTrx = :noTrx")
    suspend fun selectHeadByNoTrx(noTrx: String): ReturJualHeadEntity?

    @Query("SELECT * FROM ReturJualDetail WHERE noTrx = :noTrx")
    suspend fun selectDetailsByNoTrx(noTrx: String): List<ReturJualDetailEntity>

    // --- PAGINATION ---
    @Query("""
        SELECT * FROM ReturJualHead 
        WHERE (LOWER(noTrx) LIKE LOWER('%' || :search || '%') OR LOWER(namaCustomer) LIKE LOWER('%' || :search || '%'))
        AND (:from IS NULL OR tanggal >= :from)
        AND (:to IS NULL OR tanggal <= :to)
        ORDER BY tanggal DESC LIMIT :limit OFFSET :offset
    """)
    /**
     * A null from or to makes its condition true, so passing both as null pages across all dates.
     * Dates compare as text, and both bounds are inclusive.
     */
    suspend fun selectHeadPaged(search: String, from: String?, to: String?, limit: Long, offset: Long): List<ReturJualHeadEntity>

    /**
     * Shares the WHERE clause of selectHeadPaged, so the count sizes the same result set.
     */
    @Query("""
        SELECT COUNT(*) FROM ReturJualHead 
        WHERE (LOWER(noTrx) LIKE LOWER('%' || :search || '%') OR LOWER(namaCustomer) LIKE LOWER('%' || :search || '%'))
        AND (:from IS NULL OR tanggal >= :from)
        AND (:to IS NULL OR tanggal <= :to)
    """)
    suspend fun countHeadFiltered(search: String, from: String?, to: String?): Long

    // --- LOGIKA SYNC ---
    @Query("SELECT * FROM ReturJualHead WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<ReturJualHeadEntity>

    /**
     * Sets isSynced and serverId on the head only. The detail rows are not touched.
     */
    @Query("UPDATE ReturJualHead SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * Returns null on an empty table, since MAX over no rows is NULL.
     */
    @Query("SELECT MAX(rowVersion) FROM ReturJualHead")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT MAX(noTrx) FROM ReturJualHead WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    @Query("SELECT * FROM ReturJualHead WHERE rowVersion > :lastVersion AND rowVersion <= :cutoff ORDER BY rowVersion ASC")
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<ReturJualHeadEntity>
}
