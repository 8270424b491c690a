/*
 * Click handler that walks parent.parent.parent and calls calendarInsert on the object it reaches.
 */
package com.syletro.android.accupass.page.event

import android.view.View

class CalendarInsertListener(val parent: ViewInitialLambda) : View.OnClickListener {
    override fun onClick(view: View?) {
        parent.parent.parent.calendarInsert()
    }
}
