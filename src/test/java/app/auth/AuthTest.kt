package app.auth

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** O3: the token call signs in anonymously once and then gives that user a fresh ID token each time. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {
    @Test
    fun tokenCallSignsInOnceAndRefreshesTheToken() {
        val first = runBlocking { FetchUserTokenJob().run() }!!
        Thread.sleep(2)
        val second = runBlocking { FetchUserTokenJob().run() }!!
        assertEquals(first.substringBeforeLast('.'), second.substringBeforeLast('.'))
        assertNotEquals(first, second)
    }
}
