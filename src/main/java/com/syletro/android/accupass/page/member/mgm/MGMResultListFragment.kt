/*
 * Shows the user's redeemed rewards in a scrolling list, backed by a view model shared with the
 * host activity. When the view is created, it builds an adapter over the view model's current list
 * and adds an endless-scroll listener that asks for more pages while more data remains. It then
 * requests a page and observes the list. Each update switches between the list and an empty page
 * and swaps the adapter's data. The inner adapter fills each card from one reward: language,
 * dates, expiry cover, new badge and button action.
 */
package com.syletro.android.accupass.page.member.mgm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.RedeemCodeExchangeRewardViewInfo
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.android.accupass.widget.EndlessRecyclerOnScrollListener

class MGMResultListFragment : Fragment() {

    private lateinit var listViewAdapter: ItemAdapter

    /**
     * Scoped to the host activity, so every fragment of that activity that uses activityViewModels
     * reads and pages the same list.
     */
    private val viewModel: MGMViewModel by activityViewModels()

    fun getMgmViewModel(): MGMViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
        = inflater.inflate(R.layout.fragment_mgm_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list LiveData must already hold a value when the view is created; if it is null, the
        // force unwrap throws before anything is shown.
        val mgmList = getMgmViewModel().mgmList.value!!
        listViewAdapter = ItemAdapter(mgmList)
        requireView().findViewById<RecyclerView>(R.id.rvMGM).run {
            val linearLayoutManager = LinearLayoutManager(view.context)
            layoutManager = linearLayoutManager
            adapter = listViewAdapter
            // current_page is ignored. Paging state lives in the view model, and the
            // listHasMoreData check stops further requests once the last page has arrived.
            addOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager){
                override fun onLoadMore(current_page: Int) {
                    if(getMgmViewModel().listHasMoreData){
                        getMgmViewModel().getUserRedeemList()
                    }
                }
            })
        }

        // The first request is made before the observer is attached. LiveData still hands the
        // observer its latest value once the view lifecycle is active, so the result is not lost.
        getMgmViewModel().getUserRedeemList()
        getMgmViewModel().mgmList.observe(viewLifecycleOwner, object : Observer<List<RedeemCodeExchangeRewardViewInfo>> {
            override fun onChanged(mgmList: List<RedeemCodeExchangeRewardViewInfo>) {

                requireView().findViewById<ViewSwitcher>(R.id.switcher).run {
                    // These indexes follow the child order of the switcher in the layout: the list
                    // must be first and the empty page second.
                    displayedChild = if (mgmList.isNotEmpty()) {
                        0 //result list
                    } else {
                        1 //empty page
                    }
                }
                // The whole list is replaced and every row is rebound. There is no diffing, so the
                // scroll position depends on the RecyclerView keeping its place.
                listViewAdapter.dataSet = mgmList
                listViewAdapter.notifyDataSetChanged()
            }
        })

        // The empty text is chosen once, at view creation. A login or logout while this view
        // exists does not change it.
        if (AccuAPIService.isNotLogin()) {
            requireView().findViewById<TextView>(R.id.tvEmpty).run {
                text =  getString(R.string.mgm_recode_please_login)
            }
        }else{
            requireView().findViewById<TextView>(R.id.tvEmpty).apply {
                text = getString(R.string.empty_data)
            }
        }
    }


    inner class ItemAdapter(var dataSet: List<RedeemCodeExchangeRewardViewInfo>) :
        RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

        /**
         * Only the card root is kept, so every bind looks its child views up again with
         * findViewById.
         */
        inner class ViewHolder(val cardView: ViewGroup) : RecyclerView.ViewHolder(cardView)

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            // create a new view
            val cardView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_mgm_list, parent, false) as ViewGroup
            /**
             * The label from the layout is kept in the tag. Rows are recycled, so a bind for an
             * unlisted reward type can restore this label after an earlier bind changed it.
             */
            cardView.findViewById<TextView>(R.id.btnRight).run { tag = text }

            return ViewHolder(cardView)
        }

        // Replace the contents of a view (invoked by the layout manager)
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val redeemCodeExchangeRewardViewInfo = dataSet[position]
            // English names and descriptions come from the _EN fields. Every other case uses the
            // default fields.
            if (getMgmViewModel().isEnglish) {
                holder.cardView.findViewById<TextView>(R.id.tvName).run {
                    text = redeemCodeExchangeRewardViewInfo.Name_EN
                }
                holder.cardView.findViewById<TextView>(R.id.tvDescription).run {
                    text = redeemCodeExchangeRewardViewInfo.Description_EN
                }
            } else {
                holder.cardView.findViewById<TextView>(R.id.tvName).run {
                    text = redeemCodeExchangeRewardViewInfo.Name
                }
                holder.cardView.findViewById<TextView>(R.id.tvDescription).run {
                    text = redeemCodeExchangeRewardViewInfo.Description
                }

                }
            holder.cardView.findViewById<TextView>(R.id.tvDeadline).run {
                // Both the start and end of the usable period go to the formatter, so this line
                // shows a range. The creation time below is formatted from a single value.
                text = "${getString(R.string.mgm_recode_available_date)}：" + AccuTools().parseTimeFormatBeShow(
                    redeemCodeExchangeRewardViewInfo.RealUsefulStartDatetime,
                    redeemCodeExchangeRewardViewInfo.RealUsefulEndDatetime,
                    8.0,
                    AccuTools().YYYYMMddHHMM
                )
            }



            holder.cardView.findViewById<TextView>(R.id.tvValidateDate).run {
                text = "${getString(R.string.mgm_recode_redemption_date)}：" + AccuTools().parseTimeFormatBeShow(
                    redeemCodeExchangeRewardViewInfo.CreateDatetime,
                    AccuTools().YYYYMMddHHMM
                )
            }

            // Both branches set visibility because a recycled card keeps the cover state from the
            // reward it showed before.
            if (redeemCodeExchangeRewardViewInfo.IsExpired) {
                holder.cardView.findViewById<RelativeLayout>(R.id.vCover).run {
                    visibility = View.VISIBLE
                }
            } else {
                holder.cardView.findViewById<RelativeLayout>(R.id.vCover).run {
                    visibility = View.GONE
                }
            }

            if (redeemCodeExchangeRewardViewInfo.IsNew) {
                holder.cardView.findViewById<TextView>(R.id.icRed).run {
                    visibility = View.VISIBLE
                }
            } else {
                holder.cardView.findViewById<TextView>(R.id.icRed).run {
                    visibility = View.GONE
                }
            }

            // Only these two reward types set the button label, and both use the same text. Any
            // other type gets back the label the layout gave the view.
            when (redeemCodeExchangeRewardViewInfo.RewardType) {
                "NetworkingPrivilege"->{
                    holder.cardView.findViewById<TextView>(R.id.btnRight).text =
                        getString(R.string.mgm_recode_try_it)
                }
                "Coupon"->{
                    holder.cardView.findViewById<TextView>(R.id.btnRight).text =
                        getString(R.string.mgm_recode_try_it)
                }
                else->{
                    // If the tag is not a CharSequence, the safe cast yields null and the label is
                    // cleared.
                    holder.cardView.findViewById<TextView>(R.id.btnRight).run { text = tag as? CharSequence }
                }

            }
            // A new listener replaces the old one on every bind. For reward types other than these
            // two, the button stays clickable but a tap does nothing.
            holder.cardView.findViewById<TextView>(R.id.btnRight)
                .setOnClickListener {
                    when (redeemCodeExchangeRewardViewInfo.RewardType) {
                        "NetworkingPrivilege"->{
                            UserBrowserActivity.goToNetworking(requireActivity())
                        }
                        "Coupon"->{
                            UserBrowserActivity.goToNetworking(requireActivity())
                        }
                    }
                }
        }

        // Return the size of your dataset (invoked by the layout manager)
        override fun getItemCount(): Int {
            // The count always follows dataSet, which the observer replaces, so it must change
            // only together with notifyDataSetChanged.
            return dataSet.size
        }

    }
}
