// Stand-in for the synthetic view accessors that the Kotlin Android Extensions plugin (gone in Kotlin 2)
// generated for layout activity_select_interest: each property finds its view in the activity.
package kotlinx.android.synthetic.main.activity_select_interest

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.syletro.android.accupass.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.first_page_interest_flex: ViewGroup get() = findViewById(R.id.first_page_interest_flex)
val Activity.button_first_page_confirm: Button get() = findViewById(R.id.button_first_page_confirm)
