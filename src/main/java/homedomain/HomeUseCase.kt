/*
 * Fetches the home from the server and turns only IOExceptions into Result.Error; any other
 * exception reaches the caller.
 */
package homedomain

import br.com.velrerix.common.model.Result
import church.ChurchServer
import homemodels.HomeData
import java.io.IOException

class HomeUseCase(private val server: ChurchServer) {
    fun execute(): Result<HomeData> = try { Result.Success(server.getHome()) } catch (e: IOException) { Result.Error(e) }
}
