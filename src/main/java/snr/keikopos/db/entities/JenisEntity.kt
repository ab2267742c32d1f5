/*
 * A Room row of table Jenis that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Jenis")
data class JenisEntity(
    @PrimaryKey val id: String
)
