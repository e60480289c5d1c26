/*
 * Sealed outcome: Success carries data, and Error carries the thrown exception.
 */
package br.com.velrerix.common.model

sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()
    class Error(val exception: Throwable) : Result<Nothing>()
}
