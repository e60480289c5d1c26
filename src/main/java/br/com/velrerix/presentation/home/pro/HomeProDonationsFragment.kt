/*
 * Shows the donations screen as one tab of the pro home. It reuses DonationsFragment by inflating
 * its own data-bound layout and passing the nested donations binding to bindDonationsLayout. It
 * then installs that layout's toolbar as the activity's action bar and sets the title.
 * onCreateView must run before onViewCreated, because setupToolbar reads the binding through
 * getToolbar.
 */
package br.com.velrerix.presentation.home.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import br.com.velrerix.presentation.donation.options.DonationsFragment
import br.com.velrerix.tempodevitoriachurch.R

import bindings.HomeProDonationBinding

class HomeProDonationsFragment : DonationsFragment(), HomeProActivity.Tab {

    /**
     * Assigned in onCreateView. Because it is lateinit, reading it earlier, for example through
     * getToolbar, throws.
     */
    private lateinit var homeProDonationBinding: HomeProDonationBinding

    companion object Factory {
        /**
         * Each instance gets an empty arguments Bundle, so reading arguments never yields null.
         */
        fun createFragment(): Fragment {
            return HomeProDonationsFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Casts the host to AppCompatActivity, so this fragment must be hosted by one.
     */
    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(getToolbar())
        requireActivity().title = getTitle()
    }

    override fun getToolbar(): Toolbar = homeProDonationBinding.toolbar
    override fun isBackEnabled(): Boolean = false
    override fun getTitle(): String = getString(R.string.option_donation)

    override fun onRefresh() {
        // No refresh action
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        homeProDonationBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_home_pro_donations,
                container,
                false
            )

        bindDonationsLayout(homeProDonationBinding.fragmentDonations)

        return homeProDonationBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
    }
}
