/*
 * Shows one signup step at a time inside the fr_nav_details container, driven by the detailScreen
 * flow of the host SignupActivity's view model. Each recognised SignupView value creates a fresh
 * step fragment and replaces whatever the container holds, through the activity's fragment
 * manager. Nothing is observed if the host activity is not a SignupActivity.
 */
package com.sysania.shotl.features.signup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.databinding.FragmentDetailsSignupBinding
import com.sysania.shotl.features.signup.domain.SignupView
import kotlinx.coroutines.flow.collect

class DetailsSignupFragment : BaseFragment(), NavigatorDetailsSignup {

    private var _binding: FragmentDetailsSignupBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private val TAG = "DetailsSignupFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentDetailsSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets binding expressions in the layout observe LiveData against the view's lifecycle
        // rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        observeData()
    }

    private fun observeData() {

        (requireActivity() as? SignupActivity)?.viewModel?.let {

            val screenDetail = it.detailScreen
            // Collection is suspended while the view is below STARTED and cancelled with the
            // view's lifecycle, so step changes are not applied while stopped.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Every emission builds a new fragment instance, so a step shown again starts with
                // fresh state; unmatched values fall to the empty else branch.
                screenDetail.collect { detail ->
                    when (detail) {
                        SignupView.USERNAME -> {
                            navigate(UsernameSignupFragment())
                        }
                        SignupView.EMAIL -> {
                            navigate(EmailSignupFragment())
                        }
                        SignupView.PASSWORD -> {
                            navigate(PasswordSignupFragment())
                        }
                        SignupView.TERMS_CONDITIONS -> {
                            navigate(TermsConditionsSignupFragment())
                        }
                        SignupView.TERMS_CONDITIONS_AGE -> {
                            navigate(TermsConditionsAgeSignupFragment())
                        }
                        SignupView.MULTI -> {
                            navigate(MultiSignupFragment())
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun navigate(screen: Fragment){
        // No addToBackStack call is made, so Back does not return to the previous step, and each
        // replace drops the fragment that was shown before.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.fr_nav_details, screen)
            .commit()
    }
}
