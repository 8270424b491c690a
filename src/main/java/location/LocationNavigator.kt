package location

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a map app at a place: the coordinates, and the query (an address) to search there.
 */
object LocationNavigator {
    @JvmStatic
    fun navigate(context: Context, latitude: Double, longitude: Double, query: String) {
        val uri = Uri.parse("geo:$latitude,$longitude?q=" + Uri.encode(query))
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
