// Stand-in for the synthetic view accessors that the Kotlin Android Extensions plugin (gone in Kotlin 2)
// generated for layout fragment_sign_up: each property finds its view in the fragment's view.
package kotlinx.android.synthetic.main.fragment_sign_up

import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.syletro.android.accupass.R

/**
 * Each property looks its view up again on every read, with no caching, through requireView(), so
 * reading one before the fragment has a view or after it is destroyed throws
 * IllegalStateException.
 */
val Fragment.name_inputlayout: TextInputLayout get() = requireView().findViewById(R.id.name_inputlayout)
val Fragment.phone_inputlayout: TextInputLayout get() = requireView().findViewById(R.id.phone_inputlayout)
val Fragment.email_inputlayout: TextInputLayout get() = requireView().findViewById(R.id.email_inputlayout)
val Fragment.password_inputlayout: TextInputLayout get() = requireView().findViewById(R.id.password_inputlayout)
val Fragment.password_confirm_inputlayout: TextInputLayout get() = requireView().findViewById(R.id.password_confirm_inputlayout)
/**
 * findViewById is generic here, so the declared property type chooses the view class; if the
 * layout's view has another class, the read fails with ClassCastException.
 */
val Fragment.name_input: TextInputEditText get() = requireView().findViewById(R.id.name_input)
/**
 * countrycode_input is typed as a plain EditText, unlike the TextInputEditText fields around it.
 */
val Fragment.countrycode_input: android.widget.EditText get() = requireView().findViewById(R.id.countrycode_input)
val Fragment.phone_input: TextInputEditText get() = requireView().findViewById(R.id.phone_input)
val Fragment.email_input: TextInputEditText get() = requireView().findViewById(R.id.email_input)
val Fragment.password_input: TextInputEditText get() = requireView().findViewById(R.id.password_input)
val Fragment.password_confirm_input: TextInputEditText get() = requireView().findViewById(R.id.password_confirm_input)
/**
 * CountryCodePicker comes from the com.hbb20 library, so R.id.country_code_picker must name a view
 * of that class.
 */
val Fragment.country_code_picker: CountryCodePicker get() = requireView().findViewById(R.id.country_code_picker)
val Fragment.confirm_button: Button get() = requireView().findViewById(R.id.confirm_button)
