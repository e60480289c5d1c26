/*
 * Plays the home's radios through one MediaPlayer, while a directly built RadioPlayerViewModel
 * tracks the list, the selection and the button states. Radios from the activity's view model feed
 * that player model, and button taps call into it. The fragment carries out each action the model
 * emits in onAction and records progress in mediaPlayerStatus.
 */
package br.com.velrerix.presentation.home.pro

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.feedback.EmptyMessageBinder
import br.com.velrerix.models.player.MediaPlayerStatus.*
import br.com.velrerix.presentation.home.pro.HomeProRadioFragmentActions.*
import br.com.velrerix.tempodevitoriachurch.R

class HomeProRadioFragment : Fragment(R.layout.fragment_home_pro_radio), HomeProActivity.Tab {

    /**
     * Built directly, so its state lasts only as long as this fragment instance.
     */
    private val player = RadioPlayerViewModel()
    private val mediaPlayer by lazy { MediaPlayer() }

    override fun getToolbar(): Toolbar = requireView().findViewById(R.id.toolbar)!!
    override fun getTitle() = getString(R.string.option_radio)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as HomeProActivity
        activity.setSupportActionBar(getToolbar())
        activity.title = getTitle()
        // Playback and the PLAYING status begin only when asynchronous preparation completes.
        mediaPlayer.setOnPreparedListener { start() }
        val owner = viewLifecycleOwner
        activity.viewModel.radios.observe(owner) {
            // Null or empty lists go to the empty-message binder and leave the player's radios as
            // they were.
            if (it.isNullOrEmpty()) return@observe EmptyMessageBinder(getString(R.string.empty_radios)).bindView(view)
            player.radios.value = it
        }
        val title = view.findViewById<TextView>(R.id.txt_title)!!
        val (previous, play, pause, next) = listOf(R.id.btn_previous, R.id.btn_play, R.id.btn_pause, R.id.btn_next)
            .map { view.findViewById<View>(it)!! }
        player.currentRadio.observe(owner) { title.text = it?.title }
        player.hasNextRadio.observe(owner) { next.isEnabled = it }
        player.hasPreviousRadio.observe(owner) { previous.isEnabled = it }
        player.isReady.observe(owner) { play.visibility = if (it) View.VISIBLE else View.GONE }
        player.isPlaying.observe(owner) { pause.visibility = if (it) View.VISIBLE else View.GONE }
        player.actions.observe(owner) { onAction(it) }
        previous.setOnClickListener { player.previousRadio() }
        play.setOnClickListener { player.play() }
        pause.setOnClickListener { player.pause() }
        next.setOnClickListener { player.nextRadio() }
    }

    private fun start() {
        mediaPlayer.start()
        player.mediaPlayerStatus.value = PLAYING
    }

    private fun onAction(action: HomeProRadioFragmentActions) {
        val status = player.mediaPlayerStatus
        when (action) {
            // From PAUSED, PLAY resumes the already prepared stream. From any other status it
            // reloads the current radio, and it does nothing when there is no current radio.
            PLAY -> if (status.value == PAUSED) start() else player.currentRadio.value?.let {
                status.value = LOADING
                // reset returns the player to its idle state, the only state in which
                // setDataSource is allowed.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(it.resource)
                mediaPlayer.prepareAsync()
            }
            PAUSE -> {
                mediaPlayer.pause()
                status.value = PAUSED
            }
            NEXT_RADIO, PREVIOUS_RADIO -> {
                // Stops the current stream before the selection moves.
                mediaPlayer.reset()
                status.value = CHANGED_RADIO
                // Shifts the index by one, so position 1 becomes 2 on NEXT_RADIO or 0 on
                // PREVIOUS_RADIO. It throws if no position was ever set.
                player.selectedRadioPos.value = player.selectedRadioPos.value!! + if (action == NEXT_RADIO) 1 else -1
            }
            NONE -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the native player when the view goes away.
        mediaPlayer.release()
    }
}

enum class HomeProRadioFragmentActions {
    NONE, PLAY, PAUSE, NEXT_RADIO, PREVIOUS_RADIO
}
