/*
 * A Room DAO for AkunHeader: upsert writes or replaces a row by its id, and selectAllList returns
 * every row.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.AkunHeaderEntity

@Dao
interface AkunHeaderDao {
    @Upsert
    suspend fun upsert(entity: AkunHeaderEntity)

    @Query("SELECT * FROM AkunHeader")
    suspend fun selectAllList(): List<AkunHeaderEntity>
}
