/*
 * A row of table AkunCategory with an integer primary key id and a nama.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AkunCategory")
data class AkunCategoryEntity(
    @PrimaryKey val id: Int,
    val nama: String
)
