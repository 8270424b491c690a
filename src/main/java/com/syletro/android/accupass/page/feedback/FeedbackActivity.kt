/*
 * Collects a feedback report (a category, a description, a contact email and up to five picked
 * images) and sends it through FeedbackVM. The TYPE intent extra chooses the mode: delete-account
 * shows one preset category and prefilled text and hides the form, report-user preselects the
 * third category, and anything else starts with no category. Tapping an image slot records its
 * position and opens a system picker, and the picked Uri then appends to or replaces an entry in
 * imageUris, which the adapter draws. On a Success upload result the screen closes and opens
 * FeedbackDoneActivity; any other result shows a retry toast.
 */
package com.syletro.android.accupass.page.feedback

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.R
import com.syletro.android.accupass.databinding.ActivityFeedbackBinding
import com.syletro.android.accupass.databinding.ItemFeedbackUploadImgBinding
import com.syletro.android.accupass.databinding.ViewPageFeedbackBinding
import com.syletro.common.R as CommonR
import com.syletro.common.base.BindingViewHolder
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.databinding.ViewToolbarBinding
import com.syletro.core.model.Resource
import com.syletro.strings.R as StringsR
import com.bumptech.glide.Glide
import androidx.core.widget.doAfterTextChanged
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.datetime.AppPreferences
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper

class FeedbackActivity : NewBaseActivity<ActivityFeedbackBinding>() {

    internal lateinit var viewPageFeedbackBinding: ViewPageFeedbackBinding
    private lateinit var viewToolbarBinding: ViewToolbarBinding
    /**
     * Slot the next picked image goes into. A value equal to or past the list size means append; a
     * smaller value means replace that entry.
     */
    private var pendingImageIndex: Int = DEFAULT_INDEX
    /**
     * Each pair is a button label and the numeric code that submit sends for that category.
     */
    private var feedbackTypes = arrayOf<Pair<String, Int>>()
    /**
     * The selected label and code. Until a button is tapped, or a mode presets one, submit sends
     * the code -1.
     */
    private var selectedType = "" to -1
    /**
     * Shared by the adapter, the picker result handler and submit. The adapter caps it at five by
     * hiding the add slot.
     */
    private val imageUris: ArrayList<Uri> = ArrayList()

    //指定呈現特定type
    private var selectedTypeIndex: Int = -1 //聯絡客服-刪除帳號
    private val userSession: AppPreferences by inject()
    private var feedbackType = ""

    private val viewModel by viewModel<FeedbackVM>()

    override fun getTrackingCategory(): String {
        return "FeedbackActivity"
    }

    override fun getScreenName(): String {
        return "Feedbacks"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_CHOOSE_IMAGE -> {
                // A cancelled pick, or one without data, leaves imgUri null, so the list is not
                // changed.
                val imgUri = if (data != null && resultCode == RESULT_OK) data.data else null
                imgUri?.let {
                    // Example: with two images, tapping the add slot at position 2 gives 2 >= 2,
                    // so the Uri is appended; tapping position 0 replaces the first image.
                    if (pendingImageIndex >= imageUris.size) imageUris.add(it)
                    else imageUris[pendingImageIndex] = it
                    binding.rvUploadImage.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackType = intent.getStringExtra(TYPE) ?: ""
        // Both bindings wrap the same root view as the main binding.
        viewPageFeedbackBinding = ViewPageFeedbackBinding.bind(binding.root)
        viewToolbarBinding = ViewToolbarBinding.bind(binding.root)
        // Delete-account mode swaps the whole category list for a single entry and preselects it.
        if (feedbackType == TYPE_DELETE_ACCOUNT) {
            //刪除客服只有1個選項
            feedbackTypes = arrayOf(getString(StringsR.string.can_not_delete_account) to DeleteAccount)
            selectedTypeIndex = DEFAULT_INDEX
            selectedType = feedbackTypes[DEFAULT_INDEX]
        } else {
            //對應到類型端，刷單=1，亂用帳號=2，其他=3
            feedbackTypes = resources.getStringArray(StringsR.array.feedback_array).mapIndexed { index, key ->
                when(index) {
                    0 -> {
                        Pair(key, FEED_BACK_ANTI_BRUSHING)
                    }

                    1 -> {
                        Pair(key, FEED_BACK_FAKE_ACCOUNT)
                    }

                    2 -> {
                        Pair(key, FEED_BACK_OTHERS)
                    }

                    else -> Pair(key, DEFAULT_FEEDBACK_VALUE)
                }
            }.toTypedArray()
            // Index 2 maps to FEED_BACK_OTHERS (3). This assumes feedback_array has at least three
            // entries, or indexing throws.
            if (feedbackType == TYPE_REPORT_USER) {
                selectedTypeIndex = 2
                selectedType = feedbackTypes[2]
            }
        }
        // Any non-Success Resource, including states other than an error, is passed on as 0 and
        // shows the failure toast.
        observe(viewModel.uploadResult) { status ->
            onUploadResponse(if (status is Resource.Success) 1 else 0)
        }

        viewToolbarBinding.toolbar.apply {
            title = getString( if (feedbackType == TYPE_DELETE_ACCOUNT) {
                StringsR.string.contact_cs
            } else {
                StringsR.string.feedback_title
            })
            setNavigationIcon(CommonR.drawable.ic_toolbar_back)
            setNavigationOnClickListener {
                finish()
            }
        }


        binding.rvUploadImage.apply {
            setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.layoutManager = layoutManager
            adapter = ItemAdapter()
        }

        setupFeedbackTypeButtons()

        // Registered before the delete-account prefill below, so that setText also runs this
        // check.
        binding.etDescription.doAfterTextChanged {
            binding.lySendInfo.isEnabled = !it.isNullOrBlank()
        }

        binding.edEmail.setText(userSession.getUserEmail())
        binding.edEmail.background
            .setColorFilter(resources.getColor(CommonR.color.gray3), PorterDuff.Mode.SRC_ATOP)

        binding.nextText.setText(StringsR.string.send)
        binding.nextText.setConfirmEnable(true)
        binding.nextText.setClick {
            submit(binding)
        }

        // This runs after the listener above is set, so the prefilled text enables lySendInfo,
        // which is then hidden.
        if (feedbackType == TYPE_DELETE_ACCOUNT) {
            val text = getString(StringsR.string.feedback_help_delete_account_description)
            binding.etDescription.setText(text)
            binding.etDescription.setSelection(text.length)
            //將表單移除
            binding.lySendInfo.visibility = View.INVISIBLE
            ViewHelper.setVisibleOrInvisible(binding.tvDeleteAccount, true)
        }
    }

    /**
     * Rebuilds every category button from scratch. Each tap updates the selection and calls this
     * again, so only the selected index gets the blue style.
     */
    private fun setupFeedbackTypeButtons() {
        // Without this, each rebuild would add a second copy of every button.
        binding.fyQuestionType.removeAllViews()
        val displayMetrics = DisplayMetrics().apply {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(this)
        }

        for ((index, tag) in feedbackTypes.withIndex()) {
            val typeView = View.inflate(this, CommonR.layout.item_feedback_type, null)
            val typeTextView = typeView.findViewById<TextView>(CommonR.id.tvFeedbackType)
            typeTextView.text = tag.first
            // index and tag are captured per button, so each listener stores its own category.
            ViewHelper.setDebouncedClickListener(typeTextView) {
                selectedTypeIndex = index
                selectedType = tag
                setupFeedbackTypeButtons()
            }

            if (selectedTypeIndex != index) {
                typeView.setBackgroundResource(CommonR.drawable.bg_round_button_gray)
                typeTextView.setTextColor(ContextCompat.getColor(this, CommonR.color.colorGrey2))
            } else {
                typeView.setBackgroundResource(CommonR.drawable.bg_round_button_blue)
                typeTextView.setTextColor(ContextCompat.getColor(this, CommonR.color.white))
            }
            // A spacer 10dp wide and 2px tall is added after each button to keep them apart.
            val divider = View(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    width = ContextUtils.dpToPx(this@FeedbackActivity, 10)
                    height = 2
                }
            }
            binding.fyQuestionType.addView(typeView)
            binding.fyQuestionType.addView(divider)
        }
    }

    /**
     * Expects 1 for success; every other value counts as failure.
     */
    fun onUploadResponse(status: Int) {
        when (status) {
            1 -> {
                finish()
                // finish runs before startActivity, so this screen leaves the back stack and the
                // done screen gets the same type extra.
                startActivity(Intent(this, FeedbackDoneActivity::class.java).also {
                    it.putExtra("type",feedbackType)
                })
            }

            else -> {
                Toast.makeText(
                    this,
                    getString(StringsR.string.toast_something_wrong_please_try_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Reads the current text at the moment of submission and passes the live imageUris list to the
     * view model.
     */
    private fun submit(binding: ActivityFeedbackBinding) {
        val descriptionText = binding.etDescription.text.toString()
        val contactText = binding.edEmail.text.toString()
        viewModel.uploadFeedback(
            feedbackType,
            selectedType.second,
            descriptionText,
            contactText,
            imageUris
        )
    }

    override fun createBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }


    inner class ItemAdapter : RecyclerView.Adapter<ItemAdapter.RecyclerViewHolder>() {
        // One extra slot holds the add-image button until five images are picked
        override fun getItemCount(): Int {
            return if (imageUris.size == 5) imageUris.size else imageUris.size + 1
        }

        /**
         * Positions below the list size are previews with a delete icon; the first position past
         * the list is the add button.
         */
        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            if (position < imageUris.size) {
                val uri = imageUris[position]
                Glide.with(holder.itemView.context)
                        .load(uri).centerCrop()
                        .into(holder.binding.imgPreview)

                // Set after the Glide call so that a holder reused from the add slot no longer
                // uses FIT_XY.
                holder.binding.imgPreview.scaleType = ImageView.ScaleType.CENTER_CROP
                ViewHelper.setVisibleOrInvisible(holder.binding.imgDelete, true)
            } else {
                when {
                    imageUris.size >= 5 && position == 5 -> ViewHelper.hide(holder.itemView)
                    else -> {
                        ViewHelper.setVisibleOrInvisible(holder.itemView, true)
                        holder.binding.imgPreview.setImageResource(R.drawable.img_add)
                        holder.binding.imgPreview.scaleType = ImageView.ScaleType.FIT_XY
                    }
                }
                // The add slot never shows a delete icon, so only image positions can reach
                // removeAt below.
                holder.binding.imgDelete.visibility = View.GONE
            }

            // The position is captured at bind time. notifyDataSetChanged rebinds every row, so
            // later taps use the shifted indices.
            ViewHelper.setDebouncedClickListener(holder.binding.imgDelete) {
                imageUris.removeAt(position)
                binding.rvUploadImage.adapter?.notifyDataSetChanged()
            }
            ViewHelper.setDebouncedClickListener(holder.itemView) {
                // For the add slot this equals the list size, so onActivityResult appends; for an
                // image it marks that image for replacement.
                pendingImageIndex = position
                startImageChooserActivity()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                ItemFeedbackUploadImgBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        inner class RecyclerViewHolder(val binding: ItemFeedbackUploadImgBinding) :
            BindingViewHolder(binding.root) {
        }
    }

    /**
     * Opens any app that returns image content. The chosen Uri comes back to onActivityResult
     * under REQUEST_CODE_CHOOSE_IMAGE.
     */
    private fun startImageChooserActivity() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE)
    }

    companion object {
        private const val TYPE = "TYPE"
        private const val TYPE_DELETE_ACCOUNT = "TYPE_DELETE_ACCOUNT"
        private const val TYPE_REPORT_USER = "TYPE_REPORT_USER"
        /**
         * Must match the check in onActivityResult, or picked images are ignored.
         */
        private const val REQUEST_CODE_CHOOSE_IMAGE = 1221
        /**
         * Code for any feedback_array entries past the third.
         */
        private const val DEFAULT_FEEDBACK_VALUE = 999
        private const val DEFAULT_INDEX = 0
        private const val FEED_BACK_ANTI_BRUSHING = 1
        private const val FEED_BACK_FAKE_ACCOUNT = 2
        private const val FEED_BACK_OTHERS = 3

        /**
         * Code sent for the single delete-account category.
         */
        private const val DeleteAccount = 101
    }

}
