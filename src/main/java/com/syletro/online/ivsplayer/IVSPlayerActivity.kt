// Compile stand-in for the Amazon IVS player screen: the real class waits in
// src/unbuilt/java/com/syletro/online/ivsplayer/IVSPlayerActivity.kt (see README). It lets the ticket
// page that opens an IVS room compile; it shows nothing. The real file replaces it when it compiles.
package com.syletro.online.ivsplayer

import androidx.appcompat.app.AppCompatActivity

class IVSPlayerActivity : AppCompatActivity()
