/*
 * A row of table AkunGroup keyed by an integer id, carrying a categoryId and a nama.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AkunGroup")
data class AkunGroupEntity(
    @PrimaryKey val id: Int,
    val categoryId: Int,
    val nama: String
)
