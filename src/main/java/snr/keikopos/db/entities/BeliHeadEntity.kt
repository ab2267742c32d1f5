/*
 * A Room row of table BeliHead that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BeliHead")
data class BeliHeadEntity(
    @PrimaryKey val id: String
)
