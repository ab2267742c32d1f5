/*
 * Declares the Room database that holds 48 entity tables and one view at schema version 34. The
 * abstract class gives one DAO accessor per data area, and Room generates the subclass that
 * implements them. The expect object at the bottom is how Room's builder creates that generated
 * subclass on each target. Code reaches the tables only through DAOs taken from a built
 * KeikoDatabase instance.
 */
package snr.keikopos.db

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.RoomDatabaseConstructor
import snr.keikopos.db.dao.AkunCategoryDao
import snr.keikopos.db.dao.AkunDao
import snr.keikopos.db.dao.AkunGroupDao
import snr.keikopos.db.dao.AkunHeaderDao
import snr.keikopos.db.dao.BarangDao
import snr.keikopos.db.dao.BarangMultiPriceDao
import snr.keikopos.db.dao.BeliDao
import snr.keikopos.db.dao.BiayaDao
import snr.keikopos.db.dao.BiayaOperasionalDao
import snr.keikopos.db.dao.BoundedDeviceDao
import snr.keikopos.db.dao.ConnectedAccountDao
import snr.keikopos.db.dao.CustomerDao
import snr.keikopos.db.dao.DailyUserDao
import snr.keikopos.db.dao.DiskonOverrideDao
import snr.keikopos.db.dao.EDCDao
import snr.keikopos.db.dao.HakAksesDao
import snr.keikopos.db.dao.HutangDao
import snr.keikopos.db.dao.JenisDao
import snr.keikopos.db.dao.JualDao
import snr.keikopos.db.dao.JualVoidDao
import snr.keikopos.db.dao.JurnalDetailDao
import snr.keikopos.db.dao.JurnalHeadDao
import snr.keikopos.db.dao.KasKeluarDao
import snr.keikopos.db.dao.KasMasukDao
import snr.keikopos.db.dao.LokasiDao
import snr.keikopos.db.dao.ManifestDao
import snr.keikopos.db.dao.MoPulPriceListDao
import snr.keikopos.db.dao.MopulPostpaidDao
import snr.keikopos.db.dao.MopulPostpaidResponseDao
import snr.keikopos.db.dao.MopulPrepaidDao
import snr.keikopos.db.dao.MopulPricelistPostpaidDao
import snr.keikopos.db.dao.PerusahaanDao
import snr.keikopos.db.dao.PiutangDao
import snr.keikopos.db.dao.ReturBeliDao
import snr.keikopos.db.dao.ReturJualDao
import snr.keikopos.db.dao.StockDao
import snr.keikopos.db.dao.StockOpnameDao
import snr.keikopos.db.dao.StockUseDao
import snr.keikopos.db.dao.SupplierDao
import snr.keikopos.db.dao.TenantInfoDao
import snr.keikopos.db.dao.TransferStockDao
import snr.keikopos.db.dao.UserDao
import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity
import snr.keikopos.db.entities.BarangEntity
import snr.keikopos.db.entities.BarangMultiPriceEntity
import snr.keikopos.db.entities.BeliDetailEntity
import snr.keikopos.db.entities.BeliHeadEntity
import snr.keikopos.db.entities.BiayaEntity
import snr.keikopos.db.entities.BiayaOperasionalEntity
import snr.keikopos.db.entities.BoundedDeviceEntity
import snr.keikopos.db.entities.ConnectedAccountEntity
import snr.keikopos.db.entities.CustomerEntity
import snr.keikopos.db.entities.DailyUserEntity
import snr.keikopos.db.entities.DiskonOverrideEntity
import snr.keikopos.db.entities.EDCEntity
import snr.keikopos.db.entities.HakAksesEntity
import snr.keikopos.db.entities.HutangEntity
import snr.keikopos.db.entities.JenisEntity
import snr.keikopos.db.entities.JualDetailEntity
import snr.keikopos.db.entities.JualHeadEntity
import snr.keikopos.db.entities.JualVoidEntity
import snr.keikopos.db.entities.JurnalDetailEntity
import snr.keikopos.db.entities.JurnalHeadEntity
import snr.keikopos.db.entities.KasKeluarEntity
import snr.keikopos.db.entities.KasMasukEntity
import snr.keikopos.db.entities.LokasiEntity
import snr.keikopos.db.entities.ManifestEntity
import snr.keikopos.db.entities.MoPulPriceListEntity
import snr.keikopos.db.entities.MopulPostpaidEntity
import snr.keikopos.db.entities.MopulPostpaidResponseEntity
import snr.keikopos.db.entities.MopulPrepaidEntity
import snr.keikopos.db.entities.MopulPricelistPostpaidEntity
import snr.keikopos.db.entities.PerusahaanEntity
import snr.keikopos.db.entities.PiutangEntity
import snr.keikopos.db.entities.ReturBeliDetailEntity
import snr.keikopos.db.entities.ReturBeliHeadEntity
import snr.keikopos.db.entities.ReturJualDetailEntity
import snr.keikopos.db.entities.ReturJualHeadEntity
import snr.keikopos.db.entities.StockEntity
import snr.keikopos.db.entities.StockOpnameEntity
import snr.keikopos.db.entities.StockUseDetailEntity
import snr.keikopos.db.entities.StockUseHeadEntity
import snr.keikopos.db.entities.SupplierEntity
import snr.keikopos.db.entities.TenantInfoEntity
import snr.keikopos.db.entities.TransferStockDetailEntity
import snr.keikopos.db.entities.TransferStockHeadEntity
import snr.keikopos.db.entities.UserEntity
import snr.keikopos.models.v_BarangModel

/**
 * Room checks the stored schema against these entity classes and the view when it opens the
 * database. Any change to an entity's or the view's columns therefore needs version raised above
 * 34, plus a migration or a destructive fallback wherever the database is built. Without them,
 * opening a database that already exists fails. A new table must be listed here as well as given a
 * DAO accessor below.
 */
@Database(
    entities = [
        BarangEntity::class,
        CustomerEntity::class,
        SupplierEntity::class,
        BarangMultiPriceEntity::class,
        BiayaEntity::class,
        JenisEntity::class,
        LokasiEntity::class,
        EDCEntity::class,
        PerusahaanEntity::class,
        UserEntity::class,
        HakAksesEntity::class,
        ManifestEntity::class,
        MopulPostpaidEntity::class,
        MopulPrepaidEntity::class,
        MopulPostpaidResponseEntity::class,
        MoPulPriceListEntity::class,
        MopulPricelistPostpaidEntity::class,
        JualHeadEntity::class,
        JualDetailEntity::class,
        BeliHeadEntity::class,
        BeliDetailEntity::class,
        StockEntity::class,
        StockOpnameEntity::class,
        StockUseHeadEntity::class,
        StockUseDetailEntity::class,
        ReturJualHeadEntity::class,
        ReturJualDetailEntity::class,
        ReturBeliHeadEntity::class,
        ReturBeliDetailEntity::class,
        BiayaOperasionalEntity::class,
        HutangEntity::class,
        PiutangEntity::class,
        TenantInfoEntity::class,
        DailyUserEntity::class,
        BoundedDeviceEntity::class,
        JualVoidEntity::class,
        DiskonOverrideEntity::class,
        TransferStockHeadEntity::class,
        TransferStockDetailEntity::class,
        KasKeluarEntity::class,
        KasMasukEntity::class,
        AkunCategoryEntity::class,
        AkunGroupEntity::class,
        AkunHeaderEntity::class,
        AkunEntity::class,
        ConnectedAccountEntity::class,
        JurnalHeadEntity::class,
        JurnalDetailEntity::class
    ],
    views = [v_BarangModel::class],
    version = 34
)
/**
 * This must name the expect object declared at the bottom. Room uses that object instead of
 * reflection to create the generated KeikoDatabase implementation on non-Android targets.
 */
@ConstructedBy(KeikoDatabaseConstructor::class)
abstract class KeikoDatabase: RoomDatabase() {
    // The DAOs returned by these accessors all run against this database instance. Work spread
    // across several DAOs can therefore be grouped into one Room transaction on the same instance.
    abstract fun barangDao(): BarangDao
    abstract fun customerDao(): CustomerDao
    abstract fun supplierDao(): SupplierDao
    abstract fun barangMultiPriceDao(): BarangMultiPriceDao
    // Accessor order does not need to follow the entity list: StockEntity is listed much later in
    // @Database, and Room links each DAO to tables through the queries inside it, not by position.
    abstract fun stockDao(): StockDao
    abstract fun biayaDao(): BiayaDao
    abstract fun jenisDao(): JenisDao
    abstract fun lokasiDao(): LokasiDao
    abstract fun edcDao(): EDCDao
    abstract fun perusahaanDao(): PerusahaanDao
    abstract fun userDao(): UserDao
    abstract fun hakAksesDao(): HakAksesDao
    abstract fun manifestDao(): ManifestDao

    // The Mopul entities each have their own accessor here, postpaid and prepaid included. This
    // differs from the head and detail pairs further down.
    abstract fun mopulPostpaidDao(): MopulPostpaidDao
    abstract fun mopulPrepaidDao(): MopulPrepaidDao

    abstract fun mopulPostpaidResponseDao(): MopulPostpaidResponseDao
    abstract fun moPulPriceListDao(): MoPulPriceListDao
    abstract fun mopulPricelistPostpaidDao(): MopulPricelistPostpaidDao

    // The 42 accessors do not map one-to-one onto the 48 entities. Each head and detail entity
    // pair has a single accessor named after the pair: Jual, Beli, StockUse, ReturJual, ReturBeli
    // and TransferStock.
    abstract fun jualDao(): JualDao
    abstract fun beliDao(): BeliDao

    abstract fun stockOpnameDao(): StockOpnameDao
    abstract fun stockUseDao(): StockUseDao

    abstract fun returJualDao(): ReturJualDao
    abstract fun returBeliDao(): ReturBeliDao

    // The accessor names here match the entity names: BiayaOperasionalEntity, HutangEntity and
    // PiutangEntity, which sit together in the entity list.
    abstract fun biayaOperasionalDao(): BiayaOperasionalDao

    abstract fun hutangDao(): HutangDao
    abstract fun piutangDao(): PiutangDao

    // From here on, each single entity has its own accessor again, except the TransferStock head
    // and detail pair.
    abstract fun tenantInfoDao(): TenantInfoDao
    abstract fun dailyUserDao(): DailyUserDao
    abstract fun boundedDeviceDao(): BoundedDeviceDao
    abstract fun jualVoidDao(): JualVoidDao
    abstract fun diskonOverrideDao(): DiskonOverrideDao
    abstract fun transferStockDao(): TransferStockDao
    abstract fun kasKeluarDao(): KasKeluarDao
    abstract fun kasMasukDao(): KasMasukDao
    // The four Akun-level entities, category, group, header and account, each get a separate
    // accessor. Code working across these levels has to combine several DAOs.
    abstract fun akunCategoryDao(): AkunCategoryDao
    abstract fun akunGroupDao(): AkunGroupDao
    abstract fun akunHeaderDao(): AkunHeaderDao
    abstract fun akunDao(): AkunDao
    abstract fun connectedAccountDao(): ConnectedAccountDao
    // The journal head and detail entities are the one pair in the list that has a separate
    // accessor for each side.
    abstract fun jurnalHeadDao(): JurnalHeadDao
    abstract fun jurnalDetailDao(): JurnalDetailDao
}

// Room's compiler writes the actual object for the JVM.
expect object KeikoDatabaseConstructor : RoomDatabaseConstructor<KeikoDatabase> {
    /**
     * Returns a new instance of the Room-generated KeikoDatabase subclass. Room's builder calls
     * this when the database is built, so app code does not call it. A target without a matching
     * actual object fails to compile.
     */
    override fun initialize(): KeikoDatabase
}
