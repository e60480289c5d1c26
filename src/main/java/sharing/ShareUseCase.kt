/*
 * Wraps the server's share link in Success; exceptions from the server are not caught.
 */
package sharing

import br.com.velrerix.common.model.Result
import church.ChurchServer
import sharerequests.ShareRequest

class ShareUseCase(private val server: ChurchServer) {
    fun execute(request: ShareRequest): Result<String> = Result.Success(server.share(request))
}
