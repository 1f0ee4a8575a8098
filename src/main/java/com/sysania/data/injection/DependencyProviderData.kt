/*
 * Supplies the application's IUserRepository from a companion object, creating one UserRepository
 * the first time it is requested.
 */
package com.sysania.data.injection

import com.sysania.data.repository.IUserRepository
import com.sysania.data.repository.UserRepository

class DependencyProviderData {
    companion object {

        private var userRepository: IUserRepository? = null

        private const val TAG = "DependencyProviderData"

        /**
         * The first call creates the repository, and later calls return that same instance.
         */
        fun provideUserRepository(): IUserRepository {
            if (userRepository == null) {
                userRepository = UserRepository()
            }
            // The cast narrows the nullable field. The branch above has already assigned the
            // field.
            return userRepository as IUserRepository
        }
    }

}
