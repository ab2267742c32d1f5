/*
 * A Room DAO for AkunGroup: upsert writes or replaces a row by its id, and selectAllList returns
 * every row.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.AkunGroupEntity

@Dao
interface AkunGroupDao {
    @Upsert
    suspend fun upsert(entity: AkunGroupEntity)

    @Query("SELECT * FROM AkunGroup")
    suspend fun selectAllList(): List<AkunGroupEntity>
}
