/*
 * A Room row of table BarangMultiPrice that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BarangMultiPrice")
data class BarangMultiPriceEntity(
    @PrimaryKey val id: String
)
