// Stand-in for the synthetic view accessors that the Kotlin Android Extensions plugin (gone in Kotlin 2)
// generated for layout fragment_mgm_input: each property finds its view in the fragment's view.
package kotlinx.android.synthetic.main.fragment_mgm_input

import android.widget.EditText
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import com.syletro.android.accupass.R

val Fragment.tvErrorCode: TextView get() = requireView().findViewById(R.id.tvErrorCode)
val Fragment.edCoupon: EditText get() = requireView().findViewById(R.id.edCoupon)
val Fragment.switcher: ViewSwitcher get() = requireView().findViewById(R.id.switcher)
val Fragment.btnSure: TextView get() = requireView().findViewById(R.id.btnSure)
