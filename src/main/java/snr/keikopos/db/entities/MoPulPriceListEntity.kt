/*
 * A Room row of table MoPulPriceList that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MoPulPriceList")
data class MoPulPriceListEntity(
    @PrimaryKey val id: String
)
