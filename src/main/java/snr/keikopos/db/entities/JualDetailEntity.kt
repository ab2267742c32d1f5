/*
 * A Room row of table JualDetail that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "JualDetail")
data class JualDetailEntity(
    @PrimaryKey val id: String
)
