package com.syletro.online

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The player screen's announcement sheet; the screen only closes it. */
class AnnouncementBS : BottomSheetDialogFragment()
