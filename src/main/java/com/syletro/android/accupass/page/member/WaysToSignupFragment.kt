/*
 * Shows the sign-up choices: a Facebook path and a plain path, and both end at the listener's
 * sign-up page. The Facebook button asks the listener to run the Facebook access step and passes
 * in a callback. On success, that callback forwards the returned token, user id and email to
 * intentToSignUpPage. The plain button calls the same method with three empty strings, so the
 * sign-up page gets no account data. The listener is bound in onAttach and cleared in onDetach.
 */
package com.syletro.android.accupass.page.member

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.syletro.android.accupass.R
import com.syletro.android.accupass.page.member.LoginContract.FacebookAccessCallback
import com.syletro.android.accupass.page.member.LoginContract.LoginActionListener
import com.google.android.material.button.MaterialButton

class WaysToSignupFragment : Fragment() {
    /**
     * Marked internal, so code elsewhere in the module can read or replace it.
     */
    internal var listener: LoginActionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ways_to_signup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setView()
    }

    private fun setView() {
        requireView().findViewById<MaterialButton>(R.id.facebook_login).setOnClickListener{ listener?.accessFacebook(object : FacebookAccessCallback {
            override fun onSuccessful(token: String, userId: String, email: String) {
                // This reads the listener again when the result arrives, so a result that comes
                // after detach is dropped.
                listener?.intentToSignUpPage(token, userId, email)
            }
        }) }
        requireView().findViewById<MaterialButton>(R.id.general_login).setOnClickListener{ listener?.intentToSignUpPage("", "", "") }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginActionListener) {
            listener = context
        } else {
            // If the host does not implement the interface, the fragment fails as soon as it
            // attaches.
            throw RuntimeException("$context must implement LoginActionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment WaysToSignupFragment.
         */
        @JvmStatic
        fun newInstance(showWaysToSignup: Boolean): WaysToSignupFragment {
            return WaysToSignupFragment()
        }
    }
}
