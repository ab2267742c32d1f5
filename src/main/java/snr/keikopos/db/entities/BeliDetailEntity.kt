/*
 * A Room row of table BeliDetail that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BeliDetail")
data class BeliDetailEntity(
    @PrimaryKey val id: String
)
