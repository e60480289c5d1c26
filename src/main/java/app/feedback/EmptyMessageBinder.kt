/*
 * Puts a fixed string into the view's txt_empty TextView, and skips this when the view or that
 * child is null.
 */
package app.feedback

import android.view.View
import android.widget.TextView

import br.com.velrerix.tempodevitoriachurch.R

class EmptyMessageBinder(private val text: String) : ViewBinder {
    override fun bindView(view: View?) {
        view?.findViewById<TextView>(R.id.txt_empty)?.text = text
    }
}
