/*
 * Runs one of four actions on target, picked by caseIndex when the function is invoked: enabling
 * the email form's confirm control, finishing a web activity, adding event-page parameters to a
 * widget intent, or posting a refresh result from the no-network screen and dismissing it.
 */
package androidx.navigation.internal

import android.content.Intent
import android.util.Patterns
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syletro.accountmanage.databinding.FragmentTypeEmailBinding
import com.syletro.android.accupass.WebActivity
import com.syletro.android.accupass.appwidget.RankEventWidgetModel
import com.syletro.android.accupass.main.NoNetWorkFragment
import page.params.EventPageParams

/**
 * A single [Function1] whose behaviour is chosen by [caseIndex] and which acts on [target].
 * Partial copy: the cases whose classes are in the build; the whole class waits in
 * src/unbuilt/java at this path until every part it names is built.
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Each case casts target and p1 to the types it needs, so a mismatched pair throws
        // ClassCastException; indexes other than 5, 8, 9 and 10 do nothing and return Unit.
        return when(caseIndex) {
            5 -> {
                val email = p1 as String
                val binding = (target as FragmentTypeEmailBinding)
                val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                binding.nextText.setConfirmEnable(isEmailValid)
                Unit
            }
            8 -> {
                target as WebActivity
                val v = p1 as View
                target.finish()
                Unit
            }
            9 -> {
                target as RankEventWidgetModel
                val v = p1 as Intent
                v.putExtra(
                    "PARAMS", EventPageParams(
                        50,
                        target.eventId,
                        null,
                        "Widget",
                        buildString {
                            append("utm_source=android_widget&utm_medium=popular_event&utm_campaign=accu_e_")
                            append(
                                when (target.style) {
                                    // Style 2 gives "m", 3 gives "l" and any other value "s"; with
                                    // style 3 the campaign ends in accu_e_l_ followed by place.
                                    2 -> "m"
                                    3 -> "l"
                                    else -> "s"
                                }
                            )
                            append("_")
                            append(target.place)
                        },
                        null,
                        null
                    )
                )
                Unit
            }
            10 -> {
                val it1 = p1 as View
                val bundle = bundleOf("BUNDLE_KEY" to "REFRESH")
                val fragment = target as NoNetWorkFragment
                // The result goes out through the parent fragment manager under the key ONCLICK,
                // with BUNDLE_KEY set to REFRESH, before the fragment dismisses itself.
                fragment.setFragmentResult("ONCLICK", bundle)
                fragment.dismiss()
                Unit
            }
            else -> Unit
        }
    }
}
