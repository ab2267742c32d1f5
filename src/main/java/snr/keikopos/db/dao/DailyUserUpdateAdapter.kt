/*
 * Writes one DailyUserEntity over the R_Sales_DailyUser row that has the same id, for Room's
 * update path. Room compiles createQuery and calls bind for each entity. Placeholders 1 to 39 are
 * filled with the new column values in the same order the insert adapter uses, and placeholder 40
 * with the id that selects the row. Every column is overwritten, so a caller changing one field
 * must pass an entity whose other fields already hold the current values; otherwise those values
 * are replaced too, including nullable amounts. If no row has that id, the statement changes
 * nothing and raises no error.
 */
package snr.keikopos.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import snr.keikopos.db.entities.DailyUserEntity

public class DailyUserUpdateAdapter : EntityDeleteOrUpdateAdapter<DailyUserEntity>() {
  /**
   * id appears both in SET and in WHERE, and both placeholders receive entity.id. The matched row
   * therefore keeps its id while every other column is rewritten. Because the SET list names the
   * same 39 columns in the same order as the insert, indexes 1 to 39 line up one for one with the
   * insert adapter.
   */
  protected override fun createQuery(): String =
      "UPDATE `R_Sales_DailyUser` SET `id` = ?,`tanggal` = ?,`userId` = ?,`modal` = ?,`jual` = ?,`jualTunai` = ?,`jualNonTunai` = ?,`jualKredit` = ?,`piutang` = ?,`piutangTunai` = ?,`piutangNonTunai` = ?,`returBeli` = ?,`returBeliTunai` = ?,`returBeliNonTunai` = ?,`beli` = ?,`beliTunai` = ?,`beliNonTunai` = ?,`hutang` = ?,`hutangTunai` = ?,`hutangNonTunai` = ?,`biayaOperasional` = ?,`biayaOperasionalTunai` = ?,`biayaOperasionalNonTunai` = ?,`returJual` = ?,`returJualTunai` = ?,`returJualNonTunai` = ?,`kasKeluar` = ?,`kasKeluarTunai` = ?,`kasMasuk` = ?,`kasMasukTunai` = ?,`tunai` = ?,`nonTunai` = ?,`setoran` = ?,`selisih` = ?,`version` = ?,`isDeleted` = ?,`isSynced` = ?,`serverId` = ?,`syncError` = ? WHERE `id` = ?"

  /**
   * Indexes 1 to 39 mirror the SET list exactly. A column added to the SQL needs a bind call at
   * its position and pushes the WHERE index past it. For example, 40 columns in SET would move the
   * id lookup to index 41.
   */
  protected override fun bind(statement: SQLiteStatement, entity: DailyUserEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.tanggal)
    statement.bindText(3, entity.userId)
    // As on the insert path, a null amount is bound as SQL NULL. Updating with a null field
    // therefore clears the stored value rather than leaving the old one in place.
    val _tmpModal: Double? = entity.modal
    if (_tmpModal == null) {
      statement.bindNull(4)
    } else {
      statement.bindDouble(4, _tmpModal)
    }
    val _tmpJual: Double? = entity.jual
    if (_tmpJual == null) {
      statement.bindNull(5)
    } else {
      statement.bindDouble(5, _tmpJual)
    }
    val _tmpJualTunai: Double? = entity.jualTunai
    if (_tmpJualTunai == null) {
      statement.bindNull(6)
    } else {
      statement.bindDouble(6, _tmpJualTunai)
    }
    val _tmpJualNonTunai: Double? = entity.jualNonTunai
    if (_tmpJualNonTunai == null) {
      statement.bindNull(7)
    } else {
      statement.bindDouble(7, _tmpJualNonTunai)
    }
    val _tmpJualKredit: Double? = entity.jualKredit
    if (_tmpJualKredit == null) {
      statement.bindNull(8)
    } else {
      statement.bindDouble(8, _tmpJualKredit)
    }
    val _tmpPiutang: Double? = entity.piutang
    if (_tmpPiutang == null) {
      statement.bindNull(9)
    } else {
      statement.bindDouble(9, _tmpPiutang)
    }
    val _tmpPiutangTunai: Double? = entity.piutangTunai
    if (_tmpPiutangTunai == null) {
      statement.bindNull(10)
    } else {
      statement.bindDouble(10, _tmpPiutangTunai)
    }
    val _tmpPiutangNonTunai: Double? = entity.piutangNonTunai
    if (_tmpPiutangNonTunai == null) {
      statement.bindNull(11)
    } else {
      statement.bindDouble(11, _tmpPiutangNonTunai)
    }
    val _tmpReturBeli: Double? = entity.returBeli
    if (_tmpReturBeli == null) {
      statement.bindNull(12)
    } else {
      statement.bindDouble(12, _tmpReturBeli)
    }
    val _tmpReturBeliTunai: Double? = entity.returBeliTunai
    if (_tmpReturBeliTunai == null) {
      statement.bindNull(13)
    } else {
      statement.bindDouble(13, _tmpReturBeliTunai)
    }
    val _tmpReturBeliNonTunai: Double? = entity.returBeliNonTunai
    if (_tmpReturBeliNonTunai == null) {
      statement.bindNull(14)
    } else {
      statement.bindDouble(14, _tmpReturBeliNonTunai)
    }
    val _tmpBeli: Double? = entity.beli
    if (_tmpBeli == null) {
      statement.bindNull(15)
    } else {
      statement.bindDouble(15, _tmpBeli)
    }
    val _tmpBeliTunai: Double? = entity.beliTunai
    if (_tmpBeliTunai == null) {
      statement.bindNull(16)
    } else {
      statement.bindDouble(16, _tmpBeliTunai)
    }
    val _tmpBeliNonTunai: Double? = entity.beliNonTunai
    if (_tmpBeliNonTunai == null) {
      statement.bindNull(17)
    } else {
      statement.bindDouble(17, _tmpBeliNonTunai)
    }
    val _tmpHutang: Double? = entity.hutang
    if (_tmpHutang == null) {
      statement.bindNull(18)
    } else {
      statement.bindDouble(18, _tmpHutang)
    }
    val _tmpHutangTunai: Double? = entity.hutangTunai
    if (_tmpHutangTunai == null) {
      statement.bindNull(19)
    } else {
      statement.bindDouble(19, _tmpHutangTunai)
    }
    val _tmpHutangNonTunai: Double? = entity.hutangNonTunai
    if (_tmpHutangNonTunai == null) {
      statement.bindNull(20)
    } else {
      statement.bindDouble(20, _tmpHutangNonTunai)
    }
    val _tmpBiayaOperasional: Double? = entity.biayaOperasional
    if (_tmpBiayaOperasional == null) {
      statement.bindNull(21)
    } else {
      statement.bindDouble(21, _tmpBiayaOperasional)
    }
    val _tmpBiayaOperasionalTunai: Double? = entity.biayaOperasionalTunai
    if (_tmpBiayaOperasionalTunai == null) {
      statement.bindNull(22)
    } else {
      statement.bindDouble(22, _tmpBiayaOperasionalTunai)
    }
    val _tmpBiayaOperasionalNonTunai: Double? = entity.biayaOperasionalNonTunai
    if (_tmpBiayaOperasionalNonTunai == null) {
      statement.bindNull(23)
    } else {
      statement.bindDouble(23, _tmpBiayaOperasionalNonTunai)
    }
    val _tmpReturJual: Double? = entity.returJual
    if (_tmpReturJual == null) {
      statement.bindNull(24)
    } else {
      statement.bindDouble(24, _tmpReturJual)
    }
    val _tmpReturJualTunai: Double? = entity.returJualTunai
    if (_tmpReturJualTunai == null) {
      statement.bindNull(25)
    } else {
      statement.bindDouble(25, _tmpReturJualTunai)
    }
    val _tmpReturJualNonTunai: Double? = entity.returJualNonTunai
    if (_tmpReturJualNonTunai == null) {
      statement.bindNull(26)
    } else {
      statement.bindDouble(26, _tmpReturJualNonTunai)
    }
    val _tmpKasKeluar: Double? = entity.kasKeluar
    if (_tmpKasKeluar == null) {
      statement.bindNull(27)
    } else {
      statement.bindDouble(27, _tmpKasKeluar)
    }
    val _tmpKasKeluarTunai: Double? = entity.kasKeluarTunai
    if (_tmpKasKeluarTunai == null) {
      statement.bindNull(28)
    } else {
      statement.bindDouble(28, _tmpKasKeluarTunai)
    }
    val _tmpKasMasuk: Double? = entity.kasMasuk
    if (_tmpKasMasuk == null) {
      statement.bindNull(29)
    } else {
      statement.bindDouble(29, _tmpKasMasuk)
    }
    val _tmpKasMasukTunai: Double? = entity.kasMasukTunai
    if (_tmpKasMasukTunai == null) {
      statement.bindNull(30)
    } else {
      statement.bindDouble(30, _tmpKasMasukTunai)
    }
    val _tmpTunai: Double? = entity.tunai
    if (_tmpTunai == null) {
      statement.bindNull(31)
    } else {
      statement.bindDouble(31, _tmpTunai)
    }
    val _tmpNonTunai: Double? = entity.nonTunai
    if (_tmpNonTunai == null) {
      statement.bindNull(32)
    } else {
      statement.bindDouble(32, _tmpNonTunai)
    }
    val _tmpSetoran: Double? = entity.setoran
    if (_tmpSetoran == null) {
      statement.bindNull(33)
    } else {
      statement.bindDouble(33, _tmpSetoran)
    }
    val _tmpSelisih: Double? = entity.selisih
    if (_tmpSelisih == null) {
      statement.bindNull(34)
    } else {
      statement.bindDouble(34, _tmpSelisih)
    }
    // The flags are written as integers through toLong(), matching the encoding the insert path
    // stores.
    statement.bindLong(35, entity.version)
    statement.bindLong(36, entity.isDeleted.toLong())
    statement.bindLong(37, entity.isSynced.toLong())
    // Nullable sync text is bound as NULL when absent, so an update can clear a previously stored
    // serverId or syncError.
    val _tmpServerId: String? = entity.serverId
    if (_tmpServerId == null) {
      statement.bindNull(38)
    } else {
      statement.bindText(38, _tmpServerId)
    }
    val _tmpSyncError: String? = entity.syncError
    if (_tmpSyncError == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpSyncError)
    }
    // The WHERE placeholder comes after all SET values, so it is bound last at index 40. If it
    // were left unbound, SQLite would treat it as NULL, and id = NULL matches no row.
    statement.bindText(40, entity.id)
  }
}
