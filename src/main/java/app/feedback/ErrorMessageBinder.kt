/*
 * Shows a fixed string in the view's txt_error TextView and runs the supplied callback when the
 * view is tapped.
 */
package app.feedback

import android.view.View
import android.widget.TextView

import br.com.velrerix.tempodevitoriachurch.R

class ErrorMessageBinder(private val text: String, private val onClickListener: () -> Unit) :
    ViewBinder {

    private fun onClick(view: View) {
        onClickListener()
    }

    override fun bindView(view: View?) {
        view?.findViewById<TextView>(R.id.txt_error)?.text = text
        // The listener is set on the whole view, not the text, so a tap anywhere runs the
        // callback; binding again replaces the earlier listener.
        view?.setOnClickListener { onClick(it) }
    }
}
