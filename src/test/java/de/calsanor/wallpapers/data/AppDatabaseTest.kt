/*
 * Follows the own-images query through inserts, a delete and a re-insert. A background coroutine
 * forwards each emission of observeAll into a channel, and the test body reads from that channel.
 * Each check waits for the first list with the expected size, so intermediate emissions do not
 * make it flaky.
 */
package de.calsanor.wallpapers.data

import de.calsanor.wallpapers.resetDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @After
    fun closeDatabase() = resetDatabase()

    @Test
    fun ownImagesFlowNewestFirstThroughDeleteAndUndo() = runBlocking {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userWallpaperDao()
        // The channel is unlimited, so send never suspends and the collector keeps up with every
        // emission.
        val updates = Channel<List<UserWallpaperEntity>>(Channel.UNLIMITED)
        val collector = launch(Dispatchers.IO) { dao.observeAll().collect { updates.send(it) } }
        // Lists of any other size are skipped, because one write may produce more than one
        // emission; after 5 seconds withTimeout throws and the test fails.
        suspend fun nextWith(size: Int): List<UserWallpaperEntity> = withTimeout(5_000) {
            var list = updates.receive()
            while (list.size != size) list = updates.receive()
            list
        }
        assertEquals(emptyList<UserWallpaperEntity>(), nextWith(0))

        // insert returns the generated row id, which the delete below uses.
        val olderId = dao.insert(UserWallpaperEntity(uri = "content://older", addedAt = 1_000))
        dao.insert(UserWallpaperEntity(uri = "content://newer", addedAt = 2_000))
        val both = nextWith(2)
        // The list is ordered newest first by addedAt: 2000 comes before 1000.
        assertEquals(listOf("content://newer", "content://older"), both.map { it.uri })

        dao.deleteById(olderId)
        assertEquals(listOf("content://newer"), nextWith(1).map { it.uri })
        // The removed entity still carries its original id and fields, so putting it back restores
        // a list equal to the earlier one.
        dao.insert(both[1])
        assertEquals(both, nextWith(2))
        // Without the cancel, runBlocking would wait forever for its child collector, which never
        // completes on its own.
        collector.cancel()
    }
}
