/*
 * Each test gets a fresh JUnit temporary folder and opens database files there through the same
 * Room builder Contoh uses. Every database opened through open is closed after the test.
 */
package snr.keikopos

import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.io.TempDir
import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.KeikoDatabaseConstructor
import snr.keikopos.stubs.JdbcSQLiteDriver
import java.nio.file.Path

/**
 * Opens real KeikoDatabase files in a temporary folder, the way a caller opens them, and closes
 * them after each test.
 */
abstract class DatabaseTest {
    @TempDir
    lateinit var folder: Path
    /**
     * Holds every database built by open so closeAll can close it; a database built any other way
     * is not closed here.
     */
    private val opened = mutableListOf<KeikoDatabase>()
    /**
     * Built on first use, so a test that never touches db never creates the file. A test that also
     * opens the file by path must use the name keiko.db.
     */
    protected val db: KeikoDatabase by lazy { open("keiko.db") }

    protected fun path(name: String): String = folder.resolve(name).toString()

    protected fun open(name: String): KeikoDatabase =
        Room.databaseBuilder<KeikoDatabase>(name = path(name), factory = { KeikoDatabaseConstructor.initialize() })
            .setDriver(JdbcSQLiteDriver())
            .setQueryCoroutineContext(Dispatchers.IO)
            .build()
            .also { opened += it }

    @AfterEach
    fun closeAll() = opened.forEach { it.close() }
}
