/*
 * A Room DAO for Akun. Upsert is keyed by kodeAkun, two lists filter on the 0/1 flags
 * isBalanceSheet and isIncomeStatement, and the lookup by kodeAkun returns null when no row
 * matches.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.AkunEntity

@Dao
interface AkunDao {
    @Upsert
    suspend fun upsert(akun: AkunEntity)

    @Query("SELECT * FROM Akun WHERE isBalanceSheet = 1")
    suspend fun selectBalanceSheet(): List<AkunEntity>

    @Query("SELECT * FROM Akun WHERE isIncomeStatement = 1")
    suspend fun selectIncomeStatement(): List<AkunEntity>

    @Query("SELECT * FROM Akun WHERE kodeAkun = :kodeAkun")
    suspend fun selectByKodeAkun(kodeAkun: String): AkunEntity?
}
