/*
 * Memberless use case that the activity builds and hands to the home view model.
 */
package br.com.velrerix.domain.usecase.user

class UpdateUserUseCase
