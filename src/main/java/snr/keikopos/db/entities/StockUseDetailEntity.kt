/*
 * A Room row of table StockUseDetail that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "StockUseDetail")
data class StockUseDetailEntity(
    @PrimaryKey val id: String
)
