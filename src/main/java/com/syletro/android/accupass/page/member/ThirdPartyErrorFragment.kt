/*
 * Shows an error message taken from its arguments, with a button that sends the user back to the
 * login choice page through the hosting activity's listener. The listener is set in onAttach and
 * cleared in onDetach.
 */
package com.syletro.android.accupass.page.member

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.syletro.android.accupass.R
import com.google.android.material.button.MaterialButton

private const val ARG_MESSAGE = "message"
private const val ARG_TYPE = "type"

class ThirdPartyErrorFragment : Fragment() {
    private lateinit var errorMessage: String
    private lateinit var errorType: String
    private var listener: LoginContract.LoginActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave an empty message, so the description shows nothing.
        errorMessage = arguments?.getString(ARG_MESSAGE) ?: ""
        errorType = arguments?.getString(ARG_TYPE) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_third_party_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The message is applied once the view exists, because onCreate runs before any view has
        // been inflated.
        requireView().findViewById<TextView>(R.id.description_content).text = errorMessage
        requireView().findViewById<MaterialButton>(R.id.homepage_button).setOnClickListener {
            listener?.intentToWaysToLoginPage()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement the listener; any other host makes attaching throw.
        if (context is LoginContract.LoginActionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement LoginContract.LoginActionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {

        /**
         * Packs the message and type under the same keys onCreate reads.
         */
        @JvmStatic
        fun newInstance(errorMessage: String, loginType: String) =
            ThirdPartyErrorFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MESSAGE, errorMessage)
                    putString(ARG_TYPE, loginType)
                }
            }
    }
}
