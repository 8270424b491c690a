/*
 * Builds the profile screen with Compose inside a view-binding layout. initViews puts
 * ProfileContent into composeView. ProfileContent stacks a toolbar, a hint and two menu rows
 * separated by dividers. Each click target is a ProfileNavigationAction built from this fragment
 * and a distinct integer (0, 1 or 2), so the action, not this class, decides what each tap does.
 */
package com.syletro.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.viewbinding.ViewBinding
import app.ui.dialog.ColoredToolbar
import com.syletro.common.R
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.compose.ThemeLocals
import com.syletro.common.compose.itemTextStyle
import com.syletro.profile.databinding.FragmentProflieBinding
import com.syletro.strings.R as StringsR
import com.syletro.common.compose.clickableSingle

class ProfileFragment : NewBaseFragment<FragmentProflieBinding>() {
    override fun getScreenName(): String = "ProfileFragment"
    override fun getEventName(): String = "MyProfile"
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentProflieBinding.inflate(inflater, container)

    override fun initViews(binding: FragmentProflieBinding) {
        // Uses the binding field rather than the parameter.
        this.binding.composeView.let { b ->
            b.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Because of the strategy set just above, this composition is disposed when the view
            // tree's lifecycle owner is destroyed, not merely when the view detaches.
            b.setContent { ProfileContent() }
        }
    }

    @Composable
    private fun ProfileContent() {
        // The column takes the full width and stacks its children from the top, aligned to the
        // start edge.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back navigation uses the same ProfileNavigationAction type as the menu rows, here
            // with 0.
            ColoredToolbar(
                titleRes = StringsR.string.personal_business_card,
                onBack = ProfileNavigationAction(this@ProfileFragment, 0)
            )

            // InfoHint's banner.
            ProfileHint(stringResource(id = StringsR.string.profile_hint))

            // ProfileMenuItem expects a () -> Unit, so ProfileNavigationAction is passed directly
            // as that function value. This row uses 1.
            ProfileMenuItem(
                stringResource(id = StringsR.string.about_me),
                ProfileNavigationAction(this@ProfileFragment, 1)
            )
            // Dividers use blue_gray3. One follows each menu row, including the last.
            Divider(color = colorResource(id = R.color.blue_gray3))
            ProfileMenuItem(
                stringResource(id = StringsR.string.career_development),
                ProfileNavigationAction(this@ProfileFragment, 2)
            )
            Divider(color = colorResource(id = R.color.blue_gray3))
        }
    }

    /**
     * Draws one 54dp-tall full-width row. The label sits 24dp from the start and a 16dp arrow sits
     * 24dp from the end. SpaceBetween pushes the two to opposite edges. Taps go through
     * clickableSingle, which calls the given onClick.
     */
    @Composable
    private fun ProfileMenuItem(value: String, onClick: () -> Unit) {
        // The text style comes from ThemeLocals.current, read during composition, rather than
        // being fixed here.
        val sysColors = ThemeLocals.current
        Row (
            modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .clickableSingle(onClick = { onClick() }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = value,
                modifier = Modifier.padding(start = 24.dp),
                color = colorResource(id = R.color.blue_gray7),
                style = sysColors.itemTextStyle
            )
            // A null contentDescription makes accessibility services treat the arrow as
            // decorative. The row's text carries its meaning.
            Image(
                modifier = Modifier
                    .padding(end = 24.dp)
                    .size(16.dp),
                painter = painterResource(id = R.drawable.ic_arrow_right_2),
                contentDescription = null,
            )
        }
    }
}
