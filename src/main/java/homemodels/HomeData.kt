/*
 * Home payload classes returned by the server. radios and share may be null. The home view model
 * maps banner and partner entries to HomeItem.
 */
package homemodels

import homeitems.HomeItem

class HomeData(
    val user: HomeUser,
    val featuredItem: HomeItem,
    val sections: List<HomeItem>,
    val banners: List<BannerData>,
    val partners: List<PartnerData>,
    val radios: List<RadioData>?,
    val share: String?
)

class HomeUser(val data: UserData)

class UserData(val name: String?)

class BannerData(val image: String?, val link: String?)

class PartnerData(val name: String?, val image: String?, val link: String?)

class RadioData(val title: String?, val url: String?, val image: String?)
