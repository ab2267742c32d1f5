/*
 * A row of table AkunHeader keyed by an integer id, carrying a groupId and nama.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AkunHeader")
data class AkunHeaderEntity(
    @PrimaryKey val id: Int,
    val groupId: Int,
    val nama: String
)
