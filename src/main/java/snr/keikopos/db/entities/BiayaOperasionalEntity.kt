/*
 * A Room row of table BiayaOperasional that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BiayaOperasional")
data class BiayaOperasionalEntity(
    @PrimaryKey val id: String
)
