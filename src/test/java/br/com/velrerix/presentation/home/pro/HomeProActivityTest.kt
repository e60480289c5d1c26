/*
 * Robolectric tests that drive HomeProActivity against whatever home is stored in the static
 * ChurchServer.home. start waits for the first home state, and clicks idle the main looper so
 * listeners and observers run. The tests cover the donation share intent, the empty radio message,
 * and a retry after an error followed by play, pause and radio switching.
 */
package br.com.velrerix.presentation.home.pro

import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.TextView
import br.com.velrerix.tempodevitoriachurch.R
import church.ChurchServer
import homeitems.HomeItem
import homemodels.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource.toDataSource

@RunWith(RobolectricTestRunner::class)
class HomeProActivityTest {

    private fun publish(radios: List<RadioData>?) {
        ChurchServer.home =
            HomeData(HomeUser(UserData(null)), HomeItem(null, null, null), listOf(), listOf(), listOf(), radios, null)
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 9 ms each round. That gives
     * background work at least 4.5 seconds before fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) { if (done()) return else shadowOf(getMainLooper()).idle().also { Thread.sleep(9) } }
        fail()
    }

    /**
     * loadHome completes on an IO thread, so the test waits for homeState before touching the
     * activity.
     */
    private fun start() = Robolectric.buildActivity(HomeProActivity::class.java).setup().get()
        .also { idleUntil { it.viewModel.homeState.value != null } }

    private fun HomeProActivity.view(id: Int): TextView = findViewById(id)!!

    /**
     * Idling after the click delivers the posted updates it triggers.
     */
    private fun HomeProActivity.click(id: Int) = view(id).performClick().also { shadowOf(getMainLooper()).idle() }

    @Test
    fun donationsTabSharesTheDonationLink() {
        val activity = start()
        assertEquals("Donations", activity.title)
        activity.click(R.id.btn_share)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT. The expected link is section
        // donation and type 1, as built by ChurchServer.share.
        assertEquals("https://church.example/share/donation/1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun radioTabShowsNoRadios() {
        publish(null)
        val activity = start()
        activity.click(R.id.btn_radio)
        assertEquals("No radios yet", activity.view(R.id.txt_empty).text)
    }

    @Test
    fun radioTabPlaysTheHomeRadiosWithStreamUrl() {
        // Registers both stream URLs with the shadow player so their data sources are accepted.
        listOf("http://a", "http://b").forEach { ShadowMediaPlayer.addMediaInfo(toDataSource(it), ShadowMediaPlayer.MediaInfo()) }
        // With no home, getHome throws IOException("No home published"), which becomes the Error
        // message checked next.
        ChurchServer.home = null
        val activity = start()
        assertEquals("No home published", activity.view(R.id.txt_error).text)
        activity.click(R.id.btn_radio)
        // The middle entry has no URL, and the assertions below expect it to be skipped: next goes
        // from A straight to B and is then disabled.
        publish(listOf(RadioData("A", "http://a", null), RadioData("Off air", null, null), RadioData("B", "http://b", null)))
        // Clicking the error text retries the load, now against the published radios.
        activity.click(R.id.txt_error)
        idleUntil { activity.view(R.id.txt_title).text == "A" && !activity.view(R.id.txt_error).isShown }
        activity.click(R.id.btn_play)
        assertTrue(activity.view(R.id.btn_pause).isShown)
        activity.click(R.id.btn_pause)
        assertTrue(activity.view(R.id.btn_play).isShown)
        activity.click(R.id.btn_next)
        assertEquals("B", activity.view(R.id.txt_title).text)
        assertFalse(activity.view(R.id.btn_next).isEnabled)
        activity.click(R.id.btn_previous)
        assertEquals("A", activity.view(R.id.txt_title).text)
    }
}
