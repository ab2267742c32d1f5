/*
 * One journal line. headId holds its JurnalHead's id, and the auto-journal cleanup finds the lines
 * to delete only through that id. Contoh fills one side and sets the other to 0.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "JurnalDetail")
data class JurnalDetailEntity(
    @PrimaryKey val id: String,
    val headId: String,
    val kodeAkun: String,
    val keterangan: String,
    val debet: Double,
    val kredit: Double,
    val isDeleted: Int = 0
)
