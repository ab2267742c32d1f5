/*
 * A Room row of table Biaya that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Biaya")
data class BiayaEntity(
    @PrimaryKey val id: String
)
