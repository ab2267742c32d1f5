/*
 * A Room row of table HakAkses that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "HakAkses")
data class HakAksesEntity(
    @PrimaryKey val id: String
)
