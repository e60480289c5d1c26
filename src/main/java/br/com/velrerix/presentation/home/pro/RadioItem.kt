/*
 * Adapts RadioData to the player's Radio interface, mapping each missing field to an empty string;
 * token is always empty.
 */
package br.com.velrerix.presentation.home.pro

import br.com.velrerix.models.player.Radio

import homemodels.RadioData

class RadioItem(val entity: RadioData) : Radio {

    override val image: String
        get() = entity.image ?: ""

    override val resource: String
        get() = entity.url ?: ""

    override val title: String
        get() = entity.title ?: ""

    override val token: String
        get() = ""
}
