/*
 * Handles the redeem-code entry screen. Its views are bound to an MGMViewModel shared with the
 * host activity, and it reacts to that model's LiveData: it clears or shows error text, switches
 * the button area while verification runs, and opens a result dialog when a redeem response
 * arrives. The confirm button sends a logged-out user to login first, then asks the model to
 * verify the code.
 */
package com.syletro.android.accupass.page.member.mgm

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.syletro.android.accupass.R
import com.syletro.android.accupass.databinding.FragmentMgmInputBinding
import com.syletro.android.accupass.extend.logd
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.login.LoginActivity
import kotlinx.android.synthetic.main.fragment_mgm_input.*

class MGMInputFragment : Fragment() {

    // Scoped to the activity, so this fragment and its siblings share one model, including
    // currentPageIndex.
    val mgmViewModel: MGMViewModel by activityViewModels()
    private lateinit var mgmResultDialogFragment: MGMResultDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentMgmInputBinding>(
            inflater, R.layout.fragment_mgm_input, container, false
        ).apply {
            // Lets the layout's binding expressions read and write the shared model.
            viewmodel = mgmViewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any change to the entered code clears the previous error and restores the normal
        // underline tint.
        mgmViewModel.inputMGM.observe(viewLifecycleOwner, {
            logd("inputMGM:$it")
            tvErrorCode.text = ""
            edCoupon.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#0088d2"))
        })

        // An error message replaces the text and switches the underline to the error tint.
        mgmViewModel.errorMsg.observe(viewLifecycleOwner, {
            tvErrorCode.text = it
            edCoupon.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#ff3a44"))
        })

        // While the flag is true, child 1 of the switcher is shown; false or a later reset returns
        // to child 0.
        mgmViewModel.callVerifyApi.observe(viewLifecycleOwner, {
            if (it){
                switcher.displayedChild = 1
            }else{
                switcher.displayedChild = 0
            }
        })

        mgmViewModel.responseRedeemCode.observe(viewLifecycleOwner,{item ->

            val mGMName : String
            val mGMDescription : String
            // isEnglish picks the _EN fields for the reward group title, its description and each
            // reward name below.
            if (mgmViewModel.isEnglish){
                mGMName = item.Log.RewardGroupName_EN
                mGMDescription = item.Log.RewardGroupDescription_EN
            }else {
                mGMName = item.Log.RewardGroupName
                mGMDescription = item.Log.RewardGroupDescription
            }

            // Builds one display string per reward, in the response's order; an empty Rewards list
            // gives an empty list.
            val mGMResult : MutableList<String> = mutableListOf()
            item.Rewards.forEach { data ->
                if (mgmViewModel.isEnglish){
                    mGMResult.add(data.Name_EN)
                }else {
                    mGMResult.add(data.Name)
                }
            }

            mgmResultDialogFragment = MGMResultDialogFragment.newInstance(mGMName, mGMDescription, mGMResult)
            // Closing the dialog through its confirm control posts page index 1 to the shared
            // model, so the host can move on.
            mgmResultDialogFragment.setCallBack(object : IMGMResultDialog {
                override fun OnSendListener() {
                    mgmViewModel.currentPageIndex.postValue(1)
                }
            })
            mgmResultDialogFragment.show(parentFragmentManager,MGMResultDialogFragment.TAG)
        })

        btnSure.setOnClickListener {
            // A logged-out user is sent to LoginActivity; verification resumes in onActivityResult
            // only if login returns RESULT_OK.
            if (AccuAPIService.isNotLogin()) {
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("SourcePage", "MGMInput")
                startActivityForResult(intent, 9001)
            }else {
                callCheckMGM()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: another request code or a cancelled login must not start
        // verification.
        if (resultCode == Activity.RESULT_OK && requestCode == 9001) {
            callCheckMGM()
        }
    }

    fun callCheckMGM(){
        mgmViewModel.verifyCode()
    }
}
