package u2

import android.view.View

interface ViewBinder {
    fun bindView(view: View?)
}
