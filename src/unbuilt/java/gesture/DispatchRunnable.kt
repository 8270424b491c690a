/*
 * Bundles many unrelated deferred jobs into one Runnable: a constructor stores a target object and
 * an integer mode, and run() casts the target to the type that mode expects and does that one job.
 * Most modes run once and return, but mode 0 and mode 3 post this same instance again, and mode 6
 * loops until its thread is interrupted. Mode 0 drives a scroller animation and pushes each
 * frame's position into the gesture state through an OffsetUpdate.
 */
package gesture

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.util.Log
import android.view.WindowManager
import com.syletro.online.BasePlayerActivity
import com.syletro.online.HideControlsCoroutine
import com.syletro.online.ivsplayer.PlayerActivityViewModel
import com.bumptech.glide.o_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.firebase.inappmessaging.display.internal.FiamAnimator.Position
import com.google.firebase.messaging.u_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import df.e0_2
import coroutine.CoroutineLauncher
import df.i_2
import f9.q_2
import hf.p_2
import i5.z_2
import io.grpc.ChannelLogger.ChannelLogLevel
import io.grpc.ConnectivityState
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Date
import java.util.Objects
import la.l_2
import rd.h1_2
import sd.d2_2
import sd.f0_2
import sd.g2_2
import sd.i3_2
import sd.j0_2
import sd.k2_2
import sd.k3_2
import sd.k4_2
import sd.n2
import sd.o2_2
import sd.p0_2
import sd.p1_2
import sd.r4_2
import t6.b3_2
import t6.n1_2
import t6.y0_2
import td.j_2
import zoom.MapContainer
import zoom.OffsetPoint

/**
 * Runs one of several deferred actions on [target]; [mode] selects which one.
 */
class DispatchRunnable : Runnable {
  /**
   * Cast in run() to whatever type the current mode needs, so a target that does not match its
   * mode fails with ClassCastException only when run() executes.
   */
  val target: Any?
  val mode: Int

  /**
   * Stores the target as given, with no null check, unlike the two typed constructors below.
   */
  constructor(target: Any?, mode: Int) {
    this.mode = mode
    this.target = target
  }

  /**
   * Rejects a null target through Objects.requireNonNull and always sets mode 28; the Boolean is
   * not stored.
   */
  constructor(target: y0_2, flag: Boolean) {
    mode = 28
    this.target = Objects.requireNonNull(target)
  }

  /**
   * Rejects a null target and sets mode 29, which run() handles in its else branch.
   */
  constructor(target: b3_2) {
    mode = 29
    this.target = Objects.requireNonNull(target)
  }

  override fun run() {
    when (mode) {
      0 -> {
        val target = target as ResourceEffect
        // A finished scroller ends the animation: the state goes back to 0 and long-press
        // detection is switched on again.
        if (target.scroller.isFinished) {
          target.stateController.setState(0)
          target.gestureDetector.setIsLongpressEnabled(true)
        } else if (target.scroller.computeScrollOffset()) {
          val currentViewport = target.scroller.currX.toFloat()
          val currY = target.scroller.currY.toFloat()
          val offsetPoint = OffsetPoint(currentViewport, currY)
          // OffsetUpdate mode 1 sets focusOffset to the scroller position with offset scaling off
          // and zoomRequest on.
          target.updateController.applyUpdate(
            OffsetUpdate(
              offsetPoint,
              1
            )
          )
          (target.updateController.callbackHolder.owner as MapContainer).container.postOnAnimation(this)
        }
      }
      // Sets E only while v is still null; once v is set, the call changes nothing.
      1 -> {
        val target = target as AppStartTrace
        if (target.v == null) {
          target.E = true
        }
      }
      2 -> {
        // Starts a HideControlsCoroutine bound to the activity, in the scope built from
        // e0_2.a(p_2.a).
        CoroutineLauncher.launch(
          e0_2.a(p_2.a),
          null,
          null,
          HideControlsCoroutine((target as BasePlayerActivity), null),
          3
        )
      }
      3 -> {
        val target = target as PlayerActivityViewModel
        target.updatePositionText()
        // Rounds up to the next whole 1000; a position of 1234 gives ceil(1.234) = 2, so 2000.
        // Exactly 3000 stays 3000, and a null player stores null.
        target.liveEventLiveData.value = target.player?.let {
          (Math.ceil(it.position.toDouble() / 1000.0) * 1000.0).toInt()
        }
        target.qualityLiveData.value = target.player?.let {
          (Math.ceil(it.bufferedPosition.toDouble() / 1000.0) * 1000.0).toInt()
        }
        // Posts itself again every 500 ms, so this branch keeps running as long as the handler
        // keeps the callback queued.
        target.handler.postDelayed(this, 500)
      }
      4 -> {
        val target = target as o_2
        target.d.c(target)
      }
      5 -> {
        val target = target as d9.d
        val fiamWindowManager = target.u.s
        val activeBinding = fiamWindowManager.a
        // Treats the slot as busy only when a binding is stored and its view is currently shown,
        // so a stored but hidden binding does not block a new one.
        val alreadyShown = if (activeBinding == null) false else activeBinding.g().isShown
        val binding = target.r
        if (alreadyShown) {
          f9.e.d("Fiam already active. Cannot show new Fiam.")
        } else {
          val activity = target.s
          if (!activity.isFinishing && !activity.isDestroyed) {
            val config = binding.a()
            val params = WindowManager.LayoutParams(config.g, config.h, 1003, config.e, -3)
            val rect = f9.h_2.a(activity)
            // Moves the window down to rect.top only when the bits of config.f masked by 0x30
            // equal 48; the same config.f becomes the window gravity below.
            if ((config.f and 0x30) == 48) {
              params.y = rect.top
            }
            params.dimAmount = 0.3f
            params.gravity = config.f
            params.windowAnimations = 0
            val windowManager = activity.getSystemService("window") as WindowManager
            windowManager.addView(binding.g(), params)
            val insets = f9.h_2.a(activity)
            f9.e.c("Inset (top, bottom)", insets.top, insets.bottom)
            f9.e.c("Inset (left, right)", insets.left, insets.right)
            if (binding is g9.a_2) {
              val callbacks = ja.c(binding)
              // When config.g is -1 a plain q_2 listener is used; otherwise f9.g also receives the
              // layout params and window manager.
              val touchListener: q_2 = if (config.g == -1) {
                q_2(binding.b(), callbacks)
              } else {
                f9.g(binding.b(), callbacks, params, windowManager, binding)
              }
              binding.b().setOnTouchListener(touchListener)
            }
            // Stored only after addView succeeds, so the busy check at the start of the next run
            // sees this binding.
            fiamWindowManager.a = binding
          } else {
            f9.e.d("Activity is finishing or does not have valid window token. Cannot show FIAM.")
          }
        }
        // Runs whether or not the view was added above: it hides the view and moves it to the TOP
        // point over 1 ms, with z_2 as listener.
        if (binding.a().j) {
          val display = target.u
          val group = binding.g()
          val position = Position.TOP
          group.alpha = 0.0f
          val point = Position.getPoint(position, group)
          val animator = group.animate().translationX(point.x.toFloat()).translationY(point.y.toFloat())
            .setDuration(1L)
          animator.setListener(z_2(group, display.u))
        }
      }
      6 -> {
        val target = target as u_2
        // remove() blocks until a reference is queued, so this loop hands each queued e3.b to
        // target.g for as long as the thread lives; only an interrupt ends it.
        while (true) try {
          while (true) {
            target.g((target.d_3 as ReferenceQueue<*>).remove() as e3.b)
          }
        } catch (e: InterruptedException) {
          // Restores the interrupt flag that remove() cleared when it threw, and ends the loop.
          Thread.currentThread().interrupt()
          return
        }
      }
      7 -> {
        val target = target as eb.b
        val registry = target.a
        // When a is null, none of the five calls happen; otherwise h, i, j, k and g each receive
        // the target in that order.
        if (registry != null) {
          registry.h(target)
          registry.i(target)
          registry.j(target)
          registry.k(target)
          registry.g(target)
        }
      }
      8 -> {
        ef.d.a(target as i_2)
      }
      9 -> {
        val target = target as l_2
        var remoteConfigUpdateValid = false
        // a() and the write to b_2 share the target's monitor, so a thread that locks target
        // cannot see a passing check without the flag; the inner synchronized re-enters the lock
        // already held.
        synchronized(target) {
          remoteConfigUpdateValid = target.a()
          if (remoteConfigUpdateValid) {
            synchronized(target) { target.b_2 = true }
          }
        }
        if (remoteConfigUpdateValid) {
          val metadata = target.q.c()
          // While the current time is before metadata.b, h() runs instead, and the two
          // installation tasks are not requested.
          if (Date(System.currentTimeMillis()).before(metadata.b)) {
            target.h()
          } else {
            val installations = target.k as com.google.firebase.installations.a_2
            val idTask = installations.d()
            val tokenTask = installations.c()
            // Combines the id and token tasks so the continuation runs only after both finish;
            // target.h is passed as the first argument of both the e and k calls.
            val allTasks = z3_2.t(idTask, tokenTask)
            val continuation = androidx.transition.a_2(target, idTask, 9, tokenTask)
            val combinedTask = allTasks.e(target.h, continuation)
            z3_2.t(combinedTask).k(target.h, androidx.compose.foundation.text.b(28, target, combinedTask))
          }
        }
      }
      10 -> {
        (target as ld.c).e(0.0f)
      }
      11 -> {
        (target as YouTubePlayerSeekBar).videoDurationTextView.text = ""
      }
      12 -> {
        // A null pending result is allowed and skipped.
        val pendingResult = target as BroadcastReceiver.PendingResult?
        pendingResult?.finish()
      }
      13 -> {
        val target = target as j_2
        try {
          // zd.b.c() runs inside the try, so a throwable from it also goes to target.m.
          zd.b.c()
          val sink = target.a
          if (!sink.isClosed()) {
            // Adds 2 to z before c() runs, and only while the sink is open.
            sink.z += 2L
            sink.c()
          }
        } catch (e: Throwable) {
          target.m(e)
        }
      }
      14 -> {
        (target as j0_2).a.j()
      }
      15 -> {
        (target as p0_2).a.k()
      }
      16 -> {
        val subchannel = (target as f0_2).c as p1_2
        // Reads the transport into a local before clearing both fields, so later readers find no
        // transport while the old one is shut down with the address-change status.
        val transport = subchannel.r
        subchannel.q = null
        subchannel.r = null
        transport.e(h1_2.m.g("InternalSubchannel closed transport due to address change"))
      }
      17 -> {
        ((target as u5.g).a as o2_2).i()
      }
      18 -> {
        val channel = target as o2_2
        // Nothing happens unless x is set; in that case the channel reports IDLE before the in-use
        // check decides whether i() is called.
        if (channel.x != null) {
          channel.l(true)
          val trackedObjects = arrayOfNulls<Any>(2)
          val transport = channel.E
          transport.h(null)
          channel.N.i(ChannelLogLevel.INFO, "Entering IDLE state")
          channel.r.d(ConnectivityState.IDLE)
          trackedObjects[0] = channel.C
          trackedObjects[1] = transport
          val inUseTracker = channel.Z
          // Calls i() as soon as one of the two objects is still in the tracked set
          for (trackedObject in trackedObjects) {
            if ((inUseTracker.c_3 as Set<*>).contains(trackedObject)) {
              channel.i()
              return
            }
          }
        }
      }
      19 -> {
        val channel = (target as g2_2).b
        channel.m.d()
        // m.d() always runs; v.k() follows only when w is true.
        if (channel.w) {
          channel.v.k()
        }
      }
      20 -> {
        (target as k2_2).d.i()
      }
      21 -> {
        val subchannel = (target as n2).i
        val status = o2_2.f0
        // Does no work on this thread: an f0_2 built from mode 15, the subchannel and o2_2.f0 is
        // handed to subchannel.k.
        subchannel.k.execute(f0_2(15, subchannel, status))
      }
      22 -> {
        val target = target as k3_2
        // Clears k before the h.b() check, so k is null even when e() is skipped.
        target.k = null
        if (target.h.b()) {
          target.e()
        }
      }
      23 -> {
        ((target as i3_2).c as rd.e).m()
      }
      24 -> {
        val target = target as d2_2
        // H.k() runs only while M is false.
        if (!target.M) {
          target.H.k()
        }
      }
      25 -> {
        val task = target as k4_2
        val stream = task.d.d as d2_2
        stream.n(task.c)
      }
      26 -> {
        (target as r4_2).k()
      }
      27 -> {
        val timeout = IOException("TIMEOUT")
        // Logs a warning only when c() accepts the timeout exception and returns true.
        if ((target as y6.h_2).c(timeout)) {
          Log.w("Rpc", "No response")
        }
      }
      28 -> {
        (target as y0_2).a.L()
      }
      else -> {
        // Every mode not listed above, including 29 from the b3_2 constructor, reaches this branch
        // and casts the target to b3_2.
        val service = (target as b3_2).d
        val context = (service.c_3 as n1_2).a
        service.U(ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"))
      }
    }
  }
}
