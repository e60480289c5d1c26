/*
 * Bindings look up their views by id on a shared root and throw if one is missing.
 * HomeProDonationBinding nests a DonationsBinding built over that same root.
 */
package bindings

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import br.com.velrerix.tempodevitoriachurch.R

class HomeProDonationBinding(root: View) : ViewDataBinding(root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    val fragmentDonations = DonationsBinding(root)
}

class DonationsBinding(root: View) : ViewDataBinding(root) {
    val btnShare: View = root.findViewById(R.id.btn_share)!!
}
