/*
 * A Room row of table Lokasi that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Lokasi")
data class LokasiEntity(
    @PrimaryKey val id: String
)
