/*
 * UI states for the home load and for sharing. ShareState's factory functions return its single
 * Loading object, or new Success and Error instances.
 */
package states

sealed class HomeState {
    class Success(val shareInfo: String?) : HomeState()
    class Error(val message: String) : HomeState()
}

sealed class ShareState {
    object Loading : ShareState()
    class Success(val data: String) : ShareState()
    class Error(val throwable: Throwable) : ShareState()

    companion object {
        fun loading() = Loading
        fun success(data: String) = Success(data)
        fun error(throwable: Throwable) = Error(throwable)
    }
}
