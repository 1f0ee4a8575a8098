/*
 * Sign-up step with a single continue button, which asks the shared SignupViewModel's navigator to
 * move to the details fragment; SignupActivity performs the actual navigation.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.databinding.FragmentLocationSignupBinding

class LocationSignupFragment : BaseFragment() {

    private var _binding: FragmentLocationSignupBinding? = null
    /**
     * Reading this before onCreateView has inflated the layout throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocationSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? SignupActivity)?.let { activity ->
            binding.btnContinue.setOnClickListener {
                // The navigator emits a Forward route. When the fragment is hosted by any other
                // activity, the button gets no listener.
                activity.viewModel.navigator.goTo(ActionOnlyNavDirections(R.id.nav_to_details_signup_fragment))
            }
        }
    }
}
