package com.syletro.online

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syletro.online.databinding.BsVideoQualityBinding

/** The player screen's quality sheet (portrait): the quality list of bs_video_quality. */
class QualityBS(context: Context) : BottomSheetDialog(context) {
    val binding = BsVideoQualityBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
    }
}
