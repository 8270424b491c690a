package com.syletro.ticket.ordercontinue

/**
 * The states of a pending-order load that OrderContinueVM posts on messageLiveData.
 */
enum class FetchOrdersMsg {
    StartReloading, StartLoading, Success, Cancel, Complete
}
