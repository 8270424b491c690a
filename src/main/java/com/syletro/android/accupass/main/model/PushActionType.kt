/*
 * Pairs each push action with the string code held in actionType; codes are numeric strings:
 * single digits 0 to 7 for the first eight entries, -1 for Local, and three or four digits for the
 * rest.
 */
package com.syletro.android.accupass.main.model

enum class PushActionType(val actionType: String) {
    None("0"),
    Event("1"),
    Organizer("2"),
    Url("3"),
    UniversalLink("4"),
    DeepLink("5"),
    Ticket("6"),
    Home("7"),
    Local("-1"),
    TicketSaleStart("101"),
    TicketAddCount("102"),
    NewEventPublish("103"),
    RecommendEvent("104"),
    SponsoredEvent("105"),
    Review("301"),
    ReviewSuccess("302"),
    ReviewFail("303"),
    OrderOnExpired("304"),
    TicketCompleted("601"),
    TicketProceed("602"),
    TicketCancel("603"),
    EventStartTomorrow("604"),
    Trend("8000"),
    Personal("9000");

    companion object{

    }
}
