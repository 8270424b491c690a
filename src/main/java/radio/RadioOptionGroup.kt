package radio

import androidx.compose.foundation.layout.Row
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/** One radio button per (value, label) option; [selected] is checked, a tap hands its option to [onSelect]. */
@Composable
fun RadioOptionGroup(options: List<Pair<String, String>>, selected: Pair<String, String>?, onSelect: (Pair<String, String>) -> Unit) =
    Row(verticalAlignment = Alignment.CenterVertically) {
        options.forEach { option ->
            RadioButton(option == selected, { onSelect(option) })
            Text(option.second)
        }
    }
