/*
 * Reduces the repository's passenger-exists check to a plain success or failure result for the
 * launch flow.
 */
package com.sysania.shotl.features.launch.domain

import com.sysania.data.repository.IUserRepository
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class CheckPassengerExistUseCase(
    private val userRepository: IUserRepository
) : UseCaseSuspend<String, MyResultV2<Unit, ApiError>> {

    /**
     * An Ok result has its payload replaced by Unit, while Err and NoInternet are returned
     * unchanged. The when covers all three cases, so a new MyResultV2 case must be handled here
     * before this compiles.
     */
    override suspend fun invoke(params: String): MyResultV2<Unit, ApiError> =
        when (val result = userRepository.checkPassengerExist(params)) {
            is MyResultV2.Ok -> MyResultV2.Ok(Unit)
            is MyResultV2.Err -> result
            is MyResultV2.NoInternet -> result
        }
}
