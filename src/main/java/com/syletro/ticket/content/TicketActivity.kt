/*
 * Shows the tickets of one order as a swipeable card pager and reacts to the ticket, refund, order
 * and error streams of TicketActivityVM. onCreate reads the page params, gives orderId and eventId
 * to the view model, picks an offline or online TicketManager, attaches one TicketActivityAction
 * per stream and only then calls ticketManager.start(). bindTicket builds the pager on its first
 * call and afterwards only swaps the adapter's model. currentPosition is kept by the page callback
 * and drives the counter and the arrow dimming.
 */
package com.syletro.ticket.content

import app.analytics.CurrencyFormatter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.event.filter.EventPlaceTypeFinder
import com.syletro.common.EventPlaceType
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.dialog.ReportDialog
import com.syletro.core.model.RefundType
import com.syletro.core.model.TicketModel
import com.syletro.strings.R
import com.syletro.ticket.databinding.ActivityTicketBinding
import app.datetime.AppPreferences
import manager.TicketManager
import manager.TicketManagerOffline
import manager.TicketManagerOnline
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import page.params.TicketContentPageParams
import app.ui.util.CardPageTransformer
import java.util.Locale

class TicketActivity : NewBaseActivity<ActivityTicketBinding>() {

    companion object {
        private const val defaultIndex = 0
        /**
         * Builds a ReportDialog with two vertically stacked actions: the first goes to the
         * TicketActivityAction built with code 7, and the second only dismisses the dialog.
         */
        fun showRefundDialog(activity: TicketActivity, description: String) {
            val title = activity.getString(R.string.refund_dialog_title)
            val firstAction = activity.getString(R.string.refund_rule)
            val secAction = activity.getString(R.string.first_page_cancel)
            val args = bundleOf(
                "title" to title,
                "description" to description,
                "first_action" to firstAction,
                "second_action" to secAction,
                "action_orientation" to LinearLayout.VERTICAL
            )
            args.putBoolean("IS_SHOW_ICON", true)
            val dialog = ReportDialog().apply {
                arguments = args
                onFirstAction = TicketActivityAction(activity, 7)
                onSecondAction = { dismiss() }
            }
            dialog.show(activity.supportFragmentManager, "ReportDialog")
        }
    }

    override fun getTrackingCategory(): String = "TicketActivity"

    override fun getScreenName(): String = "TicketContent"


    val viewModel: TicketActivityVM by viewModel()

    val accountManager: AppPreferences by inject()
    private val ticketRepository: CurrencyFormatter by inject()

    /**
     * This is registered as a field initializer, so the contract is in place before the activity
     * is started, as the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        TicketResultListener(this)
    )

    lateinit var params: TicketContentPageParams

    /**
     * pendingIndex holds the page that last asked for an online room, and currentPosition is the
     * page shown. Both start at page 0.
     */
    var pendingIndex = defaultIndex
    var currentPosition = defaultIndex
    lateinit var ticketManager: TicketManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "PARAMS" extra is required: without it the !! throws and the activity fails to open.
        params = intent.getParcelableExtra<TicketContentPageParams>("PARAMS")!!

        viewModel.orderId = params.orderId
        viewModel.eventId = params.eventId

        // params.isOfflineMode alone decides which manager runs for the life of this screen.
        ticketManager = if (params.isOfflineMode) TicketManagerOffline(this) else TicketManagerOnline(this)
        // Any local broadcast with action "FINISH" closes this screen. The receiver is removed
        // again in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("FINISH"))

        // 监听ViewModel中的LiveData数据变化
        viewModel.apply {
            // Each stream gets its own handler, and the handlers differ only in the number passed
            // in. ticketManager.start() below runs only after all of them are attached.
            observe(ticketList, TicketActivityAction(this@TicketActivity, 9))
            observe(ticketCount, TicketActivityAction(this@TicketActivity, 13))
            observe(selectedTicket, TicketActivityAction(this@TicketActivity, 14))
            observe(loadingState, TicketActivityAction(this@TicketActivity, 0))
            observe(refundDialogState, TicketActivityAction(this@TicketActivity, 1))
            observe(refundDialogMessage, TicketActivityAction(this@TicketActivity, 2))
            observe(refundStatus, TicketActivityAction(this@TicketActivity, 3))
            observe(refundSuccess, TicketActivityAction(this@TicketActivity, 4))
            observe(orderStatus, TicketActivityAction(this@TicketActivity, 5))
            observe(eventDetail, TicketActivityAction(this@TicketActivity, 6))

            observe(errorMessage, TicketActivityAction(this@TicketActivity, 10))
            observe(navigationEvent, TicketActivityAction(this@TicketActivity, 11))
            observe(networkUnavailable, TicketActivityAction(this@TicketActivity, 12))
        }

        ticketManager.start()

        // 构建Binding中的单击事件
        with(binding) {
            ivLeftArrow.setOnClickListener(TicketPagerClickListener(this, 0))
            ivRightArrow.setOnClickListener(TicketPagerClickListener(this, 1))
        }

        // Fragment results under the key "ONCLICK" go to a second TicketResultListener, which is
        // tied to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(
            "ONCLICK",
            this,
            TicketResultListener(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()  // 处理接收到的广播消息并关闭当前 Activity
        }
    }


    override fun createBinding() = ActivityTicketBinding.inflate(layoutInflater)

    /**
     * Only a PaidTicket title with a non-null count goes through format, which fills the string's
     * placeholder with count. Any other type, or a null count, returns the string unchanged.
     */
    fun getRefundTitle(type: RefundType, count: Int?): String {
        return if (type == RefundType.PaidTicket && count != null) {
            getString(type.value).format(count)
        } else {
            getString(type.value)
        }
    }

    /**
     * The counter is one-based, so page 0 reads "1".
     */
    fun bindTicket(ticketModel: TicketModel) {
        binding.tvTicketSelected.text = (currentPosition + 1).toString()
        binding.tvTicketCount.text = ticketModel.ticketCount.toString()

        updateNavigationArrows(currentPosition, ticketModel.ticketCount)

        val adapter = binding.vp2Ticket.adapter
        // When an adapter already exists, only its ticketModel is replaced and the first
        // ticketCount items are redrawn. The pager setup below runs only on the first bind.
        if (adapter != null) {
            (adapter as TicketAdapter).ticketModel = ticketModel
            adapter.notifyItemRangeChanged(0, ticketModel.ticketCount)
        } else {
            if (ticketModel.ticketList.isNotEmpty()) {
                val firstTicketFragmentData = ticketModel.ticketList[0]
                // The first ticket's place type is lowercased with Locale.ROOT. If it resolves to
                // Offline, the window goes to full brightness. With an empty list, the brightness
                // is left unchanged.
                if (EventPlaceTypeFinder.findEventPlaceType(firstTicketFragmentData.eventPlaceType.lowercase(Locale.ROOT)) == EventPlaceType.Offline) {
                    window.apply {
                        val lp = attributes
                        lp.screenBrightness = 1.0f
                        attributes = lp
                    }
                }
            }
            // isEditMode comes from accountManager.isTestServer(). The navigator stores the asking
            // page in pendingIndex before launching loadOnlineRoomPage in viewModelScope.
            binding.vp2Ticket.adapter = TicketAdapter(
                formatter = ticketRepository,
                isEditMode = accountManager.isTestServer(),
                ticketModel = ticketModel,
                orderId = viewModel.orderId,
                navigator = { eventId, onlineRoomId, index ->
                    pendingIndex = index
                    viewModel.viewModelScope.launch { viewModel.loadOnlineRoomPage(eventId, onlineRoomId) }
                },
                clickListener = TicketAdapterAction(this, 0),
                editListener = TicketAdapterAction(this, 1),
            )
            binding.vp2Ticket.apply {
                // Three pages on each side stay bound, and child and padding clipping are turned
                // off. This lets the neighbouring cards that CardPageTransformer places be drawn
                // outside the pager's bounds.
                offscreenPageLimit = 3
                overScrollMode = View.OVER_SCROLL_NEVER
                clipChildren = false
                clipToPadding = false
                setCurrentItem(defaultIndex, false)
                setPageTransformer(
                    CardPageTransformer(
                        binding.vp2Ticket,
                        0.2f,
                        0.7f
                    )
                )
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        binding.tvTicketSelected.text = (position + 1).toString()
                        currentPosition = position
                        // ticketCount is read from the adapter's current model, so counts changed
                        // by later binds are used here too.
                        updateNavigationArrows(position, (binding.vp2Ticket.adapter as TicketAdapter).ticketModel.ticketCount)
                    }
                })
            }
        }
    }

    /**
     * Dims an arrow to 0.3 alpha at either end of the pager. With count 3, page 0 dims only the
     * left arrow and page 2 dims only the right one. With count 1, both arrows are dimmed.
     */
    fun updateNavigationArrows(position: Int, count: Int) {
        // position是从0开始计数
        if (position == count - 1) {
            binding.ivRightArrow.alpha = 0.3f
        } else {
            binding.ivRightArrow.alpha = 1f
        }

        if (position == defaultIndex) {
            binding.ivLeftArrow.alpha = 0.3f
        } else {
            binding.ivLeftArrow.alpha = 1f
        }
    }

    /**
     * cancelable controls both the back key and touches outside the dialog. The confirm button's
     * handler gets finishOnClick.
     */
    fun showAlertDialog(title: String, message: String, finishOnClick: Boolean, cancelable: Boolean) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.confirm, TicketDialogClickListener(finishOnClick, this))
            .setCancelable(cancelable)
            .create()
            .apply { setCanceledOnTouchOutside(cancelable) }
            .show()
    }

}
