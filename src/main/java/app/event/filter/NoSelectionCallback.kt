package app.event.filter

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** Text selection callback that never starts an action mode, so no copy/paste menu shows. */
class NoSelectionCallback(private val kind: Int) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
    override fun onDestroyActionMode(mode: ActionMode?) {}
}
