/*
 * A Room row of table JualVoid that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "JualVoid")
data class JualVoidEntity(
    @PrimaryKey val id: String
)
