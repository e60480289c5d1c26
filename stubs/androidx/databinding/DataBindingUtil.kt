// Stand-in for androidx data binding: makes the binding class that the layout root's tag names.
package androidx.databinding

import android.view.*

abstract class ViewDataBinding(val root: View)

object DataBindingUtil {
    // Unlike androidx, this stub picks the binding class from the root's tag.
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attach: Boolean): T {
        val root = inflater.inflate(layoutId, parent, false).also { if (attach) parent!!.addView(it) }
        return Class.forName(root.tag as String).getConstructor(View::class.java).newInstance(root) as T
    }
}
