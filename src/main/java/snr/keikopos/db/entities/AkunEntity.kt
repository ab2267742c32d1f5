/*
 * A row of table Akun keyed by kodeAkun. isBalanceSheet and isIncomeStatement are Int flags, and
 * AkunDao lists the rows where each equals 1.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Akun")
data class AkunEntity(
    @PrimaryKey val kodeAkun: String,
    val headerId: Int,
    val nama: String,
    val normalPost: String,
    val saldoAwal: Double,
    val isBalanceSheet: Int,
    val isIncomeStatement: Int
)
