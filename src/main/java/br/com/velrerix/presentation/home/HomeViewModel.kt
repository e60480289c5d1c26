/*
 * Base view model that fetches the home payload on the IO dispatcher and hands it to subclasses.
 * loadHome runs HomeUseCase. On success it calls the abstract onHomeLoaded. On failure it posts
 * HomeState.Error with the exception message, or an empty string when there is none.
 */
package br.com.velrerix.presentation.home

import android.app.Application
import androidx.lifecycle.*
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.usecase.user.UpdateUserUseCase
import com.google.android.play.core.appupdate.AppUpdateManager
import homedomain.HomeUseCase
import homeitems.HomeItem
import homemodels.*
import kotlinx.coroutines.*
import nomenclatures.*
import states.HomeState

abstract class HomeViewModel(
    private val homeUseCase: HomeUseCase,
    getNomenclatures: GetNomenclaturesUseCase,
    updateNomenclatures: UpdateNomenclaturesUseCase,
    checkTimeToUpdateNomenclatures: CheckTimeToUpdateNomenclaturesUseCase,
    setTimeToUpdateNomenclatures: SetTimeToUpdateNomenclaturesUseCase,
    updateUser: UpdateUserUseCase,
    appUpdateManager: AppUpdateManager,
    application: Application
) : AndroidViewModel(application) {

    val userData = MutableLiveData<UserData>()
    val banners = MutableLiveData<List<HomeItem>>()
    val partners = MutableLiveData<List<HomeItem>>()
    val homeState = MutableLiveData<HomeState>()
    /**
     * Banners have no name, so their items get a null title.
     */
    val bannerMapper = { banner: BannerData -> HomeItem(null, banner.image, banner.link) }
    val partnerMapper = { partner: PartnerData -> HomeItem(partner.name, partner.image, partner.link) }

    fun getShareInfo(home: HomeData) = home.share

    /**
     * Called on an IO thread, so implementations must post LiveData values rather than set them
     * directly.
     */
    abstract fun onHomeLoaded(home: HomeData)

    fun loadHome() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = homeUseCase.execute()) {
                is Result.Success -> onHomeLoaded(result.data)
                is Result.Error -> homeState.postValue(HomeState.Error(result.exception.message.orEmpty()))
            }
        }
    }
}
