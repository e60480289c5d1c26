/*
 * Base fragment that wires the share button to the host activity's view model. The cast fails
 * unless the host is HomeProActivity.
 */
package br.com.velrerix.presentation.donation.options

import androidx.fragment.app.Fragment
import bindings.DonationsBinding
import br.com.velrerix.presentation.home.pro.HomeProActivity

open class DonationsFragment : Fragment() {
    fun bindDonationsLayout(binding: DonationsBinding) {
        binding.btnShare.setOnClickListener { (requireActivity() as HomeProActivity).viewModel.share() }
    }
}
