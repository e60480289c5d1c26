/*
 * Extends the shared home view model for the pro home. When a home payload arrives, it spreads the
 * pieces across LiveData fields, some inherited and some declared here. It also runs the donation
 * share request in the background and reports progress through shareStateLiveData. Callers see
 * only read-only LiveData, while the private mutable fields are written with postValue, which any
 * thread may call.
 */
package br.com.velrerix.presentation.home.pro

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import states.HomeState
import states.ShareState

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.share.ShareSection
import br.com.velrerix.domain.usecase.user.UpdateUserUseCase
import br.com.velrerix.presentation.home.HomeViewModel

import com.google.android.play.core.appupdate.AppUpdateManager

import homemodels.HomeData
import nomenclatures.CheckTimeToUpdateNomenclaturesUseCase
import nomenclatures.GetNomenclaturesUseCase
import nomenclatures.SetTimeToUpdateNomenclaturesUseCase
import nomenclatures.UpdateNomenclaturesUseCase

import sharing.ShareUseCase

import homedomain.HomeUseCase

import homeitems.HomeItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import sharerequests.ShareRequest

class HomeProViewModel(
    homeUseCase: HomeUseCase,
    getNomenclaturesUseCase: GetNomenclaturesUseCase,
    val shareUseCase: ShareUseCase,
    updateNomenclaturesUseCase: UpdateNomenclaturesUseCase,
    checkTimeToUpdateNomenclatures: CheckTimeToUpdateNomenclaturesUseCase,
    setTimeToUpdateNomenclatures: SetTimeToUpdateNomenclaturesUseCase,
    updateUserUseCase: UpdateUserUseCase,
    appUpdateManager: AppUpdateManager,
    application: Application
) :
    HomeViewModel(
        homeUseCase,
        getNomenclaturesUseCase,
        updateNomenclaturesUseCase,
        checkTimeToUpdateNomenclatures,
        setTimeToUpdateNomenclatures,
        updateUserUseCase,
        appUpdateManager,
        application
    ) {

    private val _sections = MutableLiveData<List<HomeItem>>()
    private val _featuredItem = MutableLiveData<HomeItem>()
    private val _radios = MutableLiveData<List<RadioItem>?>()
    private val _share = MutableLiveData<ShareState>()

    val shareStateLiveData: LiveData<ShareState> = _share

    val sections: LiveData<List<HomeItem>>
        get() = _sections

    val featuredItem: LiveData<HomeItem>
        get() = _featuredItem

    val radios: LiveData<List<RadioItem>?>
        get() = _radios

    /**
     * The success state is built from share info that getShareInfo takes from this same payload.
     */
    override fun onHomeLoaded(home: HomeData) {

        userData.postValue(home.user.data)
        _featuredItem.postValue(home.featuredItem)
        _sections.postValue(home.sections)

        banners.postValue(home.banners.map(bannerMapper))
        partners.postValue(home.partners.map(partnerMapper))

        homeState.postValue(HomeState.Success(getShareInfo(home)))
        // Radios without a url are dropped before they are wrapped in RadioItem; for example,
        // three radios with one null url give two items. If the payload has no radio list, null is
        // posted instead of an empty list.
        _radios.postValue(home.radios?.filter {
            it.url != null
        }?.map {
            RadioItem(
                it
            )
        })
    }

    /**
     * Posts loading at once, then runs the share use case on the IO dispatcher. The job belongs to
     * viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun share() {
        _share.postValue(ShareState.loading())

        viewModelScope.launch(Dispatchers.IO) {

            val request = ShareRequest(1, null, ShareSection.DONATION.value, null, null)
            when (val result = shareUseCase.execute(request)) {
                is Result.Success -> {
                    _share.postValue(ShareState.success(result.data))
                }
                is Result.Error -> {
                    // The error state does not carry the failure from the result, so observers
                    // learn only that sharing failed.
                    _share.postValue(ShareState.error(Throwable("")))
                }
            }
        }
    }
}
