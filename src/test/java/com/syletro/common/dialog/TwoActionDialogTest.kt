/*
 * Shows TwoActionDialog and its ReportDialog subclass over a bare activity with the same title,
 * description, action and orientation arguments. The tests then check the bound texts and icon,
 * and that the first action runs only its own callback and closes the dialog. They also check that
 * orientation 1 places both actions side by side on one level.
 */
package com.syletro.common.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.syletro.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class TwoActionDialogTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Idling the main looper lets the show transaction run, so binding is ready when the caller
     * reads it. Orientation defaults to 0.
     */
    private fun show(dialog: TwoActionDialog, orientation: Int = 0): TwoActionDialog {
        dialog.arguments = bundleOf("title" to "Leave?", "description" to "Unsaved changes", "first_action" to "Leave", "second_action" to "Stay", "action_orientation" to orientation)
        dialog.show(activity.supportFragmentManager, "two")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun showsItsArgumentsAndRunsTheChosenActionThenCloses() {
        var firstClicks = 0
        var secondClicks = 0
        val dialog = show(TwoActionDialog().apply {
            onFirstAction = { firstClicks++ }
            onSecondAction = { secondClicks++ }
        })
        assertEquals("Leave?", dialog.binding.title.text.toString())
        assertEquals("Unsaved changes", dialog.binding.message.text.toString())
        assertEquals("Stay", dialog.binding.secondAction.text.toString())
        // the default keeps the icon as the layout has it
        assertEquals(View.GONE, dialog.binding.icon.visibility)

        // Idling after the click lets the dismissal commit before isAdded is checked.
        dialog.binding.firstAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, firstClicks)
        assertEquals(0, secondClicks)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun reportDialogShowsTheWarningIcon() {
        val dialog = show(ReportDialog())
        assertEquals(View.VISIBLE, dialog.binding.icon.visibility)
        // No action was tapped here, so the dialog is still expected to be added.
        assertTrue(dialog.isAdded)
    }

    @Test
    fun sideBySideActionsAreLevel() {
        val dialog = show(TwoActionDialog(), orientation = 1)
        val first = dialog.binding.firstAction
        val second = dialog.binding.secondAction
        // second.right at or left of first.left means the second action is drawn to the left of
        // the first one.
        assertTrue(first.height > 0 && second.right <= first.left)
        assertEquals(first.top, second.top)
        assertEquals(first.bottom, second.bottom)
    }
}
