/*
 * Builds the home view model by hand and shows a retryable error text while homeState is an Error.
 * It opens the system chooser for each successful share. Two buttons swap the container between
 * the donations and radio tabs. Every fragment passed to showTab must implement Tab, because
 * showTab casts it to that type.
 */
package br.com.velrerix.presentation.home.pro

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.feedback.ErrorMessageBinder
import br.com.velrerix.domain.usecase.user.UpdateUserUseCase
import br.com.velrerix.tempodevitoriachurch.R
import church.ChurchServer
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import homedomain.HomeUseCase
import nomenclatures.*
import sharing.ShareUseCase
import states.*

class HomeProActivity : AppCompatActivity() {

    interface Tab {
        fun getToolbar(): Toolbar
        fun isBackEnabled(): Boolean = false
        fun getTitle(): String
        fun onRefresh() {}
    }

    lateinit var viewModel: HomeProViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_pro)
        val server = ChurchServer()
        viewModel = HomeProViewModel(
            HomeUseCase(server), GetNomenclaturesUseCase(), ShareUseCase(server), UpdateNomenclaturesUseCase(),
            CheckTimeToUpdateNomenclaturesUseCase(), SetTimeToUpdateNomenclaturesUseCase(), UpdateUserUseCase(),
            AppUpdateManagerFactory.create(this), application
        )
        val txtError = findViewById<View>(R.id.txt_error)!!
        // Any non-error state hides the text; an Error shows it and binds its message with a
        // callback that reloads home.
        viewModel.homeState.observe(this) {
            txtError.visibility = if (it is HomeState.Error) View.VISIBLE else View.GONE
            if (it is HomeState.Error) ErrorMessageBinder(it.message) { viewModel.loadHome() }.bindView(txtError)
        }
        viewModel.shareStateLiveData.observe(this) {
            // Loading and error share states are ignored; only a result carrying data opens the
            // chooser.
            if (it !is ShareState.Success) return@observe
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it.data)
            startActivity(Intent.createChooser(send, null))
        }
        findViewById<View>(R.id.btn_donations)!!.setOnClickListener { showTab(HomeProDonationsFragment.createFragment()) }
        findViewById<View>(R.id.btn_radio)!!.setOnClickListener { showTab(HomeProRadioFragment()) }
        viewModel.loadHome()
        // On recreation the fragment manager restores the tab that was shown, so adding donations
        // again would replace it.
        if (savedInstanceState == null) showTab(HomeProDonationsFragment.createFragment())
    }

    private fun showTab(tab: Fragment) {
        val shown = supportFragmentManager.findFragmentById(R.id.container)
        // Reselecting the class of the tab already shown only refreshes it and discards the new
        // instance.
        if (shown?.javaClass == tab.javaClass) return (shown as Tab).onRefresh()
        // commitNow applies the replacement immediately, so the next findFragmentById already sees
        // the new tab.
        supportFragmentManager.beginTransaction().replace(R.id.container, tab).commitNow()
        supportActionBar?.setDisplayHomeAsUpEnabled((tab as Tab).isBackEnabled())
    }
}
