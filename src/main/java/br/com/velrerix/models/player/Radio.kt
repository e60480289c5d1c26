/*
 * Radio properties, plus the states the radio tab records for its player.
 */
package br.com.velrerix.models.player

interface Radio {
    val image: String
    val resource: String
    val title: String
    val token: String
}

enum class MediaPlayerStatus {
    FREE, LOADING, PREPARED, PLAYING, PAUSED, STOPPED, CHANGED_RADIO
}
