/*
 * Reads and writes JurnalHead rows through Room. List, page, count and period queries skip rows
 * with isDeleted = 1, but the lookups by id or noTrx and selectUnsynced return them too. Screens
 * page with selectPaged and size the pager with countFiltered, which share one filter. Sync code
 * pushes rows with isSynced = 0, marks them with updateSyncStatus, and pulls rowVersion windows.
 * Auto rows (isAuto = 1) can be removed by date range or by a BATCH_ sourceId, and the detail rows
 * must go first.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.JurnalHeadEntity

@Dao
interface JurnalHeadDao {
    /**
     * Upsert updates a row whose primary key already exists and inserts it otherwise.
     */
    @Upsert suspend fun upsertHead(head: JurnalHeadEntity)
    @Upsert suspend fun upsertHeads(heads: List<JurnalHeadEntity>)

    /**
     * Room re-runs this query and emits a new list whenever JurnalHead changes. selectAllHeadList
     * below is the one-shot form of the same query.
     */
    @Query("SELECT * FROM JurnalHead WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAllHeads(): Flow<List<JurnalHeadEntity>>

    @Query("SELECT * FROM JurnalHead WHERE isDeleted = 0 ORDER BY tanggal DESC")
    suspend fun selectAllHeadList(): List<JurnalHeadEntity>

    @Query("SELECT * FROM JurnalHead WHERE id = :id")
    suspend fun selectHeadById(id: String): JurnalHeadEntity?

    @Query("SELECT * FROM JurnalHead WHERE noTrx = :noTrx")
    suspend fun selectHeadByNoTrx(noTrx: String): JurnalHeadEntity?

    @Query("""
        SELECT * FROM JurnalHead
        WHERE isDeleted = 0
          AND (noTrx LIKE '%' || :search || '%' OR keterangan LIKE '%' || :search || '%')
          AND tanggal BETWEEN :from AND :to
        ORDER BY tanggal DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * BETWEEN includes both ends, so rows dated exactly at from or to are kept. Example: limit 20
     * and offset 40 return the third page.
     */
    suspend fun selectPaged(search: String, from: Long, to: Long, limit: Int, offset: Int): List<JurnalHeadEntity>

    @Query("""
        SELECT COUNT(*) FROM JurnalHead
        WHERE isDeleted = 0
          AND (noTrx LIKE '%' || :search || '%' OR keterangan LIKE '%' || :search || '%')
          AND tanggal BETWEEN :from AND :to
    """)
    /**
     * Uses the same WHERE as selectPaged, so 45 matches with limit 20 give three pages.
     */
    suspend fun countFiltered(search: String, from: Long, to: Long): Int

    @Query("SELECT COUNT(*) FROM JurnalHead WHERE isDeleted = 0 AND tanggal BETWEEN :from AND :to")
    suspend fun countByPeriod(from: Long, to: Long): Int

    /**
     * Removes the row itself rather than setting isDeleted, so rowVersion-based sync reads can no
     * longer return it.
     */
    @Query("DELETE FROM JurnalHead WHERE id = :id")
    suspend fun deleteHead(id: String)

    @Query("UPDATE JurnalHead SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * Returns null when the table is empty, because MAX over no rows is NULL.
     */
    @Query("SELECT MAX(rowVersion) FROM JurnalHead")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT MAX(noTrx) FROM JurnalHead WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    @Query("SELECT * FROM JurnalHead WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<JurnalHeadEntity>

    /**
     * Returns rows with lastVersion < rowVersion <= cutoff in ascending order. With lastVersion 10
     * and cutoff 15, versions 11 through 15 come back.
     */
    @Query("SELECT * FROM JurnalHead WHERE rowVersion > :lastVersion AND rowVersion <= :cutoff AND isDeleted = 0 ORDER BY rowVersion ASC")
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<JurnalHeadEntity>

    @Query("SELECT * FROM JurnalHead WHERE tanggal >= :from AND tanggal <= :to AND isDeleted = 0")
    suspend fun selectByPeriod(from: Long, to: Long): List<JurnalHeadEntity>

    @Query("SELECT * FROM JurnalHead WHERE isDeleted = 0 AND isAuto = 1 AND tanggal BETWEEN :from AND :to")
    suspend fun selectAutoByDateRange(from: Long, to: Long): List<JurnalHeadEntity>

    /**
     * Deletes only the heads. Their JurnalDetail rows stay in place.
     */
    @Query("DELETE FROM JurnalHead WHERE isAuto = 1 AND tanggal BETWEEN :from AND :to")
    suspend fun deleteAutoByDateRange(from: Long, to: Long)

    @Query("DELETE FROM JurnalHead WHERE isAuto = 1 AND sourceId LIKE 'BATCH_%' AND sourceId LIKE '%' || :dateStr || '%'")
    suspend fun deleteAutoBySourceDate(dateStr: String)

    /**
     * Must run before deleteAutoBySourceDate. Once the heads are gone, this subquery matches
     * nothing and their details are left behind.
     */
    @Query("DELETE FROM JurnalDetail WHERE headId IN (SELECT id FROM JurnalHead WHERE isAuto = 1 AND sourceId LIKE 'BATCH_%' AND sourceId LIKE '%' || :dateStr || '%')")
    suspend fun deleteAutoDetailsBySourceDate(dateStr: String)
}
