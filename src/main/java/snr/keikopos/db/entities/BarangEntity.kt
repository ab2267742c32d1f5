/*
 * A Room row of table Barang that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Barang")
data class BarangEntity(
    @PrimaryKey val id: String
)
