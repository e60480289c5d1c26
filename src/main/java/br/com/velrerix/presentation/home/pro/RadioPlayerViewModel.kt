/*
 * Holds the radio player's screen state: the radio list, the selected position and the player
 * status. From these it derives the current radio, whether a next or previous radio exists, and
 * the playing and loading flags. Its navigation and playback methods do not change that state;
 * they only post an action for whoever observes actions. The list, position and status are exposed
 * as MutableLiveData, so they can be set from outside.
 */
package br.com.velrerix.presentation.home.pro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.ViewModel

import br.com.velrerix.models.player.MediaPlayerStatus

class RadioPlayerViewModel : ViewModel() {

    private val _mediaPlayerStatus: MutableLiveData<MediaPlayerStatus> =
        MutableLiveData(MediaPlayerStatus.FREE)

    private val _radios: MutableLiveData<List<RadioItem>> = MutableLiveData()

    /**
     * Starts at 0. currentRadio, hasNextRadio and hasPreviousRadio map only this position and read
     * _radios.value inside, so they recompute only when this position emits.
     */
    private val _selectedRadioPos: MutableLiveData<Int> = MediatorLiveData<Int>().apply {
        value = 0
        addSource(_radios) { value = value } // sent again, so the values below follow new radios
    }

    private val _actions = MutableLiveData(HomeProRadioFragmentActions.NONE)

    val mediaPlayerStatus: MutableLiveData<MediaPlayerStatus>
        get() = _mediaPlayerStatus

    val radios: MutableLiveData<List<RadioItem>>
        get() = _radios

    val selectedRadioPos: MutableLiveData<Int>
        get() = _selectedRadioPos

    val actions: LiveData<HomeProRadioFragmentActions> = _actions

    val currentRadio: LiveData<RadioItem?> = map(_selectedRadioPos) {
        if (_radios.value.isNullOrEmpty()) {
            null
        } else {
            _radios.value!![it]
        }
    }

    /**
     * For example, with three radios, position 1 gives true (2 < 3) and position 2 gives false.
     */
    val hasNextRadio: LiveData<Boolean> = map(_selectedRadioPos) {
        if (_radios.value.isNullOrEmpty()) {
            false
        } else {
            it + 1 < _radios.value!!.size
        }
    }

    val hasPreviousRadio: LiveData<Boolean> = map(_selectedRadioPos) {
        if (_radios.value.isNullOrEmpty()) {
            false
        } else {
            it > 0
        }
    }

    // Player status checks
    val isNotLoading: LiveData<Boolean> =
        map(_mediaPlayerStatus) { it != MediaPlayerStatus.LOADING }
    /**
     * False for any status not listed here, such as PLAYING or LOADING.
     */
    val isReady: LiveData<Boolean> =
        map(_mediaPlayerStatus) {
            when (it) {
                MediaPlayerStatus.FREE,
                MediaPlayerStatus.PREPARED,
                MediaPlayerStatus.STOPPED,
                MediaPlayerStatus.PAUSED,
                MediaPlayerStatus.CHANGED_RADIO -> {
                    true
                }
                else -> false
            }
        }
    val isPlaying: LiveData<Boolean> =
        map(_mediaPlayerStatus) { it == MediaPlayerStatus.PLAYING }
    val isLoading: LiveData<Boolean> =
        map(_mediaPlayerStatus) { it == MediaPlayerStatus.LOADING }

    /**
     * Compares with true because a mapped LiveData holds null until it is observed. A null value
     * counts as having no next radio, so no action is posted.
     */
    fun nextRadio() {
        if (hasNextRadio.value == true) {
            _actions.postValue(HomeProRadioFragmentActions.NEXT_RADIO)
        }
    }

    fun pause() {
        _actions.postValue(HomeProRadioFragmentActions.PAUSE)
    }

    fun play() {
        _actions.postValue(HomeProRadioFragmentActions.PLAY)
    }

    fun previousRadio() {
        if (hasPreviousRadio.value == true) {
            _actions.postValue(HomeProRadioFragmentActions.PREVIOUS_RADIO)
        }
    }
}
