/*
 * Stores KasMasuk rows through Room. Screens either observe a live list of rows that are not
 * soft-deleted, or page through them with selectPaged, while countFiltered applies the same filter
 * to size the pager. Sync code takes rows with isSynced = 0, records the result with
 * updateSyncStatus, and reads changes ordered by rowVersion. As in KasKeluarDao, the date bounds
 * are strings.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.KasMasukEntity

@Dao
interface KasMasukDao {

    /**
     * Updates the row when its primary key exists and inserts it otherwise. The list overload does
     * this for each element.
     */
    @Upsert suspend fun upsert(entity: KasMasukEntity)
    @Upsert suspend fun upsert(list: List<KasMasukEntity>)

    @Query("SELECT * FROM KasMasuk WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAll(): Flow<List<KasMasukEntity>>

    @Query("SELECT * FROM KasMasuk WHERE id = :id")
    suspend fun selectById(id: String): KasMasukEntity?

    // --- PAGINATION ---
    @Query("""
        SELECT * FROM KasMasuk 
        WHERE isDeleted = 0 
        AND (noTrx LIKE '%' || :search || '%' OR keterangan LIKE '%' || :search || '%')
        AND tanggal BETWEEN :from AND :to
        ORDER BY tanggal DESC 
        LIMIT :limit OFFSET :offset
    """)
    /**
     * tanggal is compared as text against from and to, both inclusive, so the range works only if
     * stored dates sort in date order as strings.
     */
    suspend fun selectPaged(search: String, from: String, to: String, limit: Int, offset: Int): List<KasMasukEntity>

    @Query("""
        SELECT COUNT(*) FROM KasMasuk 
        WHERE isDeleted = 0 
        AND (noTrx LIKE '%' || :search || '%' OR keterangan LIKE '%' || :search || '%')
        AND tanggal BETWEEN :from AND :to
    """)
    /**
     * Shares the WHERE clause of selectPaged, so the count matches the rows that paging can reach.
     */
    suspend fun countFiltered(search: String, from: String, to: String): Int

    // --------------------------------------------------------------------
    // LOGIKA SYNC
    // --------------------------------------------------------------------

    @Query("SELECT * FROM KasMasuk WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<KasMasukEntity>

    /**
     * Sets isSynced and serverId for one row by id. A row left at isSynced = 0 is picked up again
     * by selectUnsynced.
     */
    @Query("UPDATE KasMasuk SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * Returns null on an empty table, since MAX over no rows is NULL.
     */
    @Query("SELECT MAX(rowVersion) FROM KasMasuk")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT MAX(noTrx) FROM KasMasuk WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    @Query("SELECT * FROM KasMasuk WHERE rowVersion > :lastVersion AND rowVersion <= :cutoff AND isDeleted = 0 ORDER BY rowVersion ASC")
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<KasMasukEntity>

    /**
     * Unlike selectAfterWithCutoff, this has no upper rowVersion bound and also returns rows with
     * isDeleted = 1.
     */
    @Query("SELECT * FROM KasMasuk WHERE rowVersion > :lastVersion ORDER BY rowVersion ASC")
    suspend fun selectAfter(lastVersion: Long): List<KasMasukEntity>
}
