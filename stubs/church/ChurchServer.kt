// Stand-in for the church's server: it serves the home published to it and makes share links.
package church

import homemodels.HomeData
import java.io.IOException
import sharerequests.ShareRequest

class ChurchServer {
    companion object {
        var home: HomeData? = null
    }

    fun getHome() = home ?: throw IOException("No home published")

    fun share(request: ShareRequest) = "https://church.example/share/${request.section}/${request.type}"
}
