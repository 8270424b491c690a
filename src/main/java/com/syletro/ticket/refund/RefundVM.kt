package com.syletro.ticket.refund

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.localdata.room.LocalOrderDao
import app.localdata.room.UserDbHolder
import com.syletro.common.base.BaseVM

/**
 * Holds the refund page's state. refundTrigger is posted by the page's JavaScript bridge once the
 * refund is done.
 */
class RefundVM(
    application: Application,
    val ticketDao: UserDbHolder,
    val orderDao: LocalOrderDao
) : BaseVM(application) {
    @JvmField
    val refundTrigger = MutableLiveData<Boolean>()
}
