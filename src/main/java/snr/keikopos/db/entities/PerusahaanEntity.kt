/*
 * A Room row of table Perusahaan that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Perusahaan")
data class PerusahaanEntity(
    @PrimaryKey val id: String
)
