/*
 * Feeds a RecyclerView an endless looping strip of images and scrolls that strip sideways by
 * itself. The item count is Int.MAX_VALUE, and each position maps to an image URL by modulo over
 * items, so the row can keep scrolling without reaching an end. onAttachedToRecyclerView stores a
 * weak reference to the list. onResume starts an endless ValueAnimator whose updates scroll that
 * list, and onPause or detaching cancels it. For anything to move, the adapter must be set on a
 * RecyclerView and also added as an observer of a Lifecycle.
 */
package com.syletro.android.accupass.page.channel.top10

import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.R
import com.syletro.common.R.drawable
import com.bumptech.glide.Glide
import app.ui.util.ImageLoader
import java.lang.ref.WeakReference

class MarqueeAdapter(
        private val items: ArrayList<String>,
        private val itemWidth: Int,
        private val spacing: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DefaultLifecycleObserver {

    private val viewType = 1

    /**
     * Kept so that onPause and onDetachedFromRecyclerView can cancel it and drop its listeners; it
     * is null whenever no animation is running.
     */
    private var animator: ValueAnimator? = null
    private var isAttached = false

    /**
     * Held weakly so that this reference alone does not keep the RecyclerView reachable; if it is
     * cleared or was never set, animation updates scroll nothing.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null

    /** While set, each animation update scrolls the row: the first by [firstStep] (the row's offset), later ones by [step] pixels. */
    var autoScroll = true
    /**
     * Set on the first animation update and never reset, so only the first update in this
     * adapter's lifetime uses firstStep, even across pause and resume.
     */
    private var started = false
    private val firstStep get() = spacing
    private val step = 1

    // 步驟1：將itemCount改為Int.MAX_VALUE
    override fun getItemCount(): Int = Int.MAX_VALUE

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = itemView.findViewById(R.id.iv) // 2. 透過findViewById初始化元件
        val ivBackground: ImageView = itemView.findViewById(R.id.ivBackground) // 2. 透過findViewById初始化元件
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 3. 創建View
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_10_image, parent, false)
        val ivImage = view.findViewById<ImageView>(R.id.iv)
        val ivBackground = view.findViewById<ImageView>(R.id.ivBackground)

        // The casts succeed only if both image views sit in a FrameLayout. Each is sized itemWidth
        // wide and half as tall, so itemWidth 400 gives 400 by 200.
        val layoutParams1 = ivImage.layoutParams as FrameLayout.LayoutParams
        val layoutParams2 = ivBackground.layoutParams as FrameLayout.LayoutParams
        layoutParams1.apply {
            // iv
            // 設置item新的寬度
            width = itemWidth
            height = itemWidth / 2
        }
        layoutParams2.apply {
            // ivBackground
            // 設置item新的寬度
            width = itemWidth
            height = itemWidth / 2
        }
        ivImage.layoutParams = layoutParams1
        ivBackground.layoutParams = layoutParams2

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 步驟4：bind viewHolder
        holder as ViewHolder
        // The item's context is cast to Activity, and nothing loads once that Activity is
        // destroyed, because Glide.with throws for a destroyed Activity.
        if ((holder.itemView.context as Activity).isDestroyed) return
        holder.ivBackground.let {
            // The background is the same bundled drawable at every position and loads before the
            // empty check, so it appears even when items is empty.
            Glide.with(it.context)
                .load(drawable.event)
                .centerCrop()
                .into(it)
        }

        // Uses adapterPosition rather than the position argument; with no position or no URLs, the
        // foreground image is left as it was.
        if (items.isEmpty() || holder.adapterPosition == RecyclerView.NO_POSITION) return
        // Wraps the huge position onto the list: with 5 URLs, position 12 gives 12 % 5 = 2, which
        // is the third URL.
        val imagePosition = holder.adapterPosition % items.size
        items[imagePosition].let {
            ImageLoader.loadPlaceholderImage(holder.ivImage, it)
        }
    }

    // 監聽所屬 Activity/Fragment 的生命週期
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // ✅ 自動啟動動畫
        if (!isRunning) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                // Duration and interpolator only shape the 0..1 value, which the listener ignores;
                // the listener runs once per animation frame, so speed is measured in pixels per
                // frame.
                repeatCount = ValueAnimator.INFINITE
                // AnimationUpdateHandler case 0, written here (its other cases wait in src/unbuilt/java).
                addUpdateListener {
                    if (autoScroll) {
                        // The step on the right is the 1-pixel field, because the local val is not
                        // in scope in its own initializer. For example, spacing 16 gives scrolls
                        // of 16, then 1, 1, 1.
                        val step = if (started) step else firstStep
                        started = true
                        recyclerViewRef?.get()?.scrollBy(step, 0)
                    }
                }
                start()
            }
            isRunning = true
        }
    }

    var isRunning = false
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // ✅ 自動停止動畫與清除綁定
        isRunning = false
        // Cancelling stops updates, and removing listeners and nulling the field releases the
        // lambda that refers to this adapter; the next onResume builds a fresh animator.
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
    }

    // ✅ 從 RecyclerView 解除時停止動畫
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The same teardown as onPause, so the strip also stops when the adapter leaves its
        // RecyclerView, even while the lifecycle is still resumed.
        isRunning = false
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Replaces any touch listener already set on this RecyclerView with a
        // ConsumeTouchListener.
        recyclerView.setOnTouchListener(ConsumeTouchListener())
        // ✅ 保存弱參考
        recyclerViewRef = WeakReference(recyclerView)
    }

}
