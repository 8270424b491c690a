/*
 * Binds question items to rows of a RecyclerView. Each row shows the like count, author, content,
 * a relative post time and an avatar. Items flagged for a temporary background are highlighted,
 * and rows are numbered only when the view model sorts by hot. Like clicks and highlighted binds
 * are reported through the two callbacks with the row position and the item.
 */
package com.syletro.online.ask

import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.base.BindingViewHolder
import com.syletro.core.model.QuestionAggregatorViewMode
import com.syletro.online.R
import com.syletro.online.databinding.ItemAskContentBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import app.ui.util.ImageLoader

class AskAdapter(
    val viewModel: AskVM,
    val clickListener: (Int, Any) -> Unit,
    val bindCallback: (Int, Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Every element must be a QuestionAggregatorViewMode, because onBindViewHolder casts each one
     * without checking.
     */
    var items: List<Any> = emptyList()
    /**
     * When this is true, hot ranking starts at 0; otherwise position 0 is shown as 1.
     */
    var zeroBased = false
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with (holder as AskViewHolder) {
            val viewModel = items[position] as QuestionAggregatorViewMode
            val zeroBased = this@AskAdapter.zeroBased
            val tempBackground = viewModel.isTempBackground
            when {
                tempBackground -> {
                    binding.root.setBackgroundColor(Color.parseColor("#10f57d00"))
                    // Only highlighted items reach bindCallback, and it fires again every time
                    // that row is rebound.
                    bindCallback.invoke(position, viewModel)
                }
                else -> binding.root.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, com.syletro.common.R.color.blue_gray10)
                )
            }
            when (this@AskAdapter.viewModel.sortType) {
                AskVM.SortType.BY_HOT -> {
                    with (binding.tvIndex) {
                        visibility = View.VISIBLE
                        text = (if (zeroBased) position else position + 1).toString()
                    }
                }
                else -> binding.tvIndex.visibility = View.GONE
            }
            binding.tvAgreeCount.text = viewModel.likeCount.toString()
            binding.tvAskName.text = viewModel.userName
            binding.tvFeedbackContent.text = viewModel.content
            // An empty timestamp is shown relative to the current moment.
            if (viewModel.createDateTime == "") {
                binding.tvAskTime.text = DateUtils.getRelativeTimeSpanString(Date().time)
            } else {
                // The pattern has no zone field, so the text is read as UTC. Parsing starts at the
                // beginning of the text and may leave trailing text, such as fractional seconds,
                // unread.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(viewModel.createDateTime)?.let{ time ->
                    binding.tvAskTime.text = DateUtils.getRelativeTimeSpanString(time.time, System.currentTimeMillis(), 60000L, 1).toString()
                        .replace("月", "-")
                        .replace("日", "")
                }
            }
            binding.tvAgreeCount.setTextColor(
                when (viewModel.userLike) {
                    true -> ContextCompat.getColor(itemView.context, com.syletro.common.R.color.blue5)
                    else -> ContextCompat.getColor(itemView.context, com.syletro.common.R.color.blue_gray5)
                }
            )
            // The click lambda keeps the position from bind time, so if the list shifts without a
            // rebind, the click reports a stale index.
            binding.imgAgree.run {
                if (viewModel.userLike) {
                    setImageResource(R.drawable.ic_agree)
                } else {
                    setImageResource(R.drawable.ic_default_agree)
                }
                // 按讚
                setOnClickListener { clickListener.invoke(position, viewModel) }
            }

            ImageLoader.loadImage(binding.imgUserAvatar, viewModel.photoUrl)
        }
    }

    /**
     * viewType is ignored, so every row uses the same ask content layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AskViewHolder(
            ItemAskContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount(): Int = items.size

    class AskViewHolder(val binding: ItemAskContentBinding) : BindingViewHolder(binding.root) {
        companion object {
            /**
             * This matches the default view type 0, since getItemViewType is not overridden in
             * this adapter.
             */
            @JvmField
            val viewType = 0
        }
    }
}
