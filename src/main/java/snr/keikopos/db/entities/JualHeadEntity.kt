/*
 * A Room row of table JualHead that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "JualHead")
data class JualHeadEntity(
    @PrimaryKey val id: String
)
