/*
 * Contract for objects that fill in or wire up a given, possibly null, view.
 */
package app.feedback

import android.view.View

interface ViewBinder {
    fun bindView(view: View?)
}
