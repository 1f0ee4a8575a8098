/*
 * Lets a use case be called like a suspending function: useCase(params).
 */
package com.sysania.utils.common.core

interface UseCaseSuspend<in P, out R> {
    suspend operator fun invoke(params: P): R
}
