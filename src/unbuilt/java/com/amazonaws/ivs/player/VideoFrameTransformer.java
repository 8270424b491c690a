/*
 * Moves video frames through the GPU. init creates an offscreen EGL surface and an
 * external-texture shader, createInputSurface hands out a Surface backed by a SurfaceTexture, and
 * setOutputSurface sets the EGL surface that frames are drawn to. Each frame arriving on the input
 * runs onFrameAvailable on the render handler, which queues a capture and a draw on a
 * single-thread executor. Samples given to submitVideoSample are drawn on that same executor, and
 * each available frame lets the next waiting sample go. init must run before the other methods,
 * and an output surface must be set before frames arrive.
 */
package com.amazonaws.ivs.player;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

final class VideoFrameTransformer implements SurfaceTexture.OnFrameAvailableListener, Releasable, Experimental {
    /**
     * Draw tasks waiting in arrival order; onFrameAvailable moves one of them onto the executor
     * per frame.
     */
    private final Queue<Callable<VideoSample>> samplesToBeRendered = new LinkedList<>();
    private Surface inputSurface = null;
    private EGLManager.IVSSurface outputRenderSurface = null;
    private EGLManager eglManager;
    private SurfaceTexture surfaceTexture;
    private HandlerThread renderThreadOrchestrator;
    private Handler renderHandler;
    private ExecutorService renderExecutor;
    private GLManager.Texture textureExternal;
    private GLManager.Shader textureExternalShader;
    private EGLSurface offscreenSurface = null;
    /**
     * Future of the draw task last submitted; it is not cleared when that task finishes, only in
     * onFrameAvailable.
     */
    private Future<VideoSample> sampleInFlight = null;
    private Performance.Monitor performanceMonitor;
    private HardwareInfo info;
    private Consumer<RuntimeException> errorCallback;
    private Consumer<Object> analyticsCallback;
    private long FrameIndex = 0;

    public VideoFrameTransformer(Consumer<RuntimeException> errorCallback,
                                 Consumer<Object> analyticsCallback
    ) {
        this.errorCallback = errorCallback;
        this.analyticsCallback = analyticsCallback;
        this.performanceMonitor = new Performance.Monitor();
    }

    private Surface inputSurfaceFailed(GLException exception) {
        errorCallback.accept(exception);
        return null;
    }

    /**
     * The listener is given renderHandler, so onFrameAvailable runs on the same thread as the
     * queueSample calls posted by submitVideoSample.
     */
    private Surface bindSurfaceTexture(GLManager.Texture textureExternal) {
        this.textureExternal = textureExternal;
        surfaceTexture = new SurfaceTexture(textureExternal.id);
        surfaceTexture.setOnFrameAvailableListener(this, renderHandler);
        inputSurface = new Surface(surfaceTexture);
        return inputSurface;
    }

    private Boolean reportInitEglError(EGLException exception) {
        errorCallback.accept(exception);
        return false;
    }

    private Boolean reportInitGlError(GLException exception) {
        errorCallback.accept(exception);
        return false;
    }

    private Boolean keepTextureShader(GLManager.Shader textureExternalShader) {
        this.textureExternalShader = textureExternalShader;
        return true;
    }

    /**
     * The offscreen surface is kept even if the shader fails, so release can still free it. The
     * shader is compiled with the offscreen surface current, since init runs before any output
     * surface can exist.
     */
    private Boolean bindOffscreenSurface(EGLManager eglManager, EGLSurface offscreenSurface) {
        this.offscreenSurface = offscreenSurface;
        return (Boolean) eglManager.currentCall(
                () -> GLManager.createShader(GLES11Ext.GL_TEXTURE_EXTERNAL_OES),
                offscreenSurface
        )
                .fold(this::reportInitGlError, this::keepTextureShader);
    }

    /**
     * Latches the newest image into the external texture and copies its transform matrix and
     * timestamp into textureExternal for the draw that follows.
     */
    private void captureFrame(SurfaceTexture surfaceTexture) {
        try (Performance.Trackable timer = performanceMonitor.time("capture")) {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(textureExternal.transform);
            this.textureExternal.setPresentationTimestamp(surfaceTexture.getTimestamp());
        }
    }

    private void notifyFrameRendered(){
        onFrameRendered(textureExternal.id, textureExternal.targetType, textureExternal.presentationTimestamp);
    }

    /**
     * The null checks cover init or createInputSurface failing before these objects were created.
     */
    private void releaseRenderResources() {
        samplesToBeRendered.clear();
        if(surfaceTexture != null) {
            surfaceTexture.release();
        }
        if(textureExternal != null){
            textureExternal.release();
        }
        if(textureExternalShader != null) {
            textureExternalShader.release();
        }
    }

    private Boolean keepOutputSurface(EGLManager.IVSSurface surface) {
        this.outputRenderSurface = surface;
        return true;
    }

    private Boolean reportOutputSurfaceError(EGLException exception) {
        errorCallback.accept(exception);
        return false;
    }

    /**
     * The output surface is read when the task runs, not when it is queued, so a later
     * setOutputSurface changes where a waiting sample is drawn.
     */
    private void queueSample(final VideoSample sample) {
        Callable<VideoSample> drawTask = () -> {
            eglManager.currentCall(
                    sample::render,
                    outputRenderSurface.eglSurface
            );
            return sample;
        };
        // With nothing in flight the task goes straight to the executor and counts as in flight
        // until the next frame arrives.
        if(sampleInFlight == null) {
            sampleInFlight = renderExecutor.submit(drawTask);
        } else {
            samplesToBeRendered.add(drawTask);
        }
    }

    /**
     * A second call releases the previous Surface, SurfaceTexture and texture first. Returns null,
     * after reporting the error, if the texture cannot be created.
     */
    public Surface createInputSurface() {
        try (Performance.Trackable timer = performanceMonitor.time("createInputSurface")) {
            if (inputSurface != null) {
                inputSurface.release();
                surfaceTexture.release();
                textureExternal.release();
            }

            return (Surface) eglManager.currentCall(
                    () -> GLManager.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES),
                    offscreenSurface
            )
                    .fold(
                            this::inputSurfaceFailed,
                            this::bindSurfaceTexture
                    );
        }
    }

    @Override
    public Experiments.Experiment getDescription() {
        return Experiments.Experiment.ANDROID_GPU;
    }

    /**
     * Returns false, with the error sent to errorCallback, if either the offscreen surface or the
     * shader cannot be created.
     */
    public boolean init(@Nullable Handler renderThread, @NonNull EGLManager eglManager, @NonNull HardwareInfo info) {
        boolean status;
        try (Performance.Trackable timer = performanceMonitor.time("init")) {
            // A caller's handler is used as is and left running by release; otherwise a
            // display-priority thread is started here and quit in release.
            if (renderThread == null) {
                renderThreadOrchestrator = new HandlerThread("RenderOrchestrator", Process.THREAD_PRIORITY_DISPLAY);
                renderThreadOrchestrator.start();
                this.renderHandler = new Handler(renderThreadOrchestrator.getLooper());
            } else {
                this.renderHandler = renderThread;
            }
            this.eglManager = eglManager;
            this.info = info;
            // A single thread runs capture, draw and sample tasks one after another in submission
            // order.
            this.renderExecutor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable);
                thread.setName("RenderExecutor");
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            });
            status = (Boolean) eglManager.createEGLOffscreenSurface()
                    .fold(
                            this::reportInitEglError,
                            offscreenSurface -> bindOffscreenSurface(eglManager, offscreenSurface)
                    );
        }
        // Sent after the try block has closed the timer, so the init snapshot covers the whole
        // setup.
        if(status){
            analyticsCallback.accept(GPUAnalyticsEvent.createInitEvent(info, performanceMonitor.getSnapshot("init")));
        }
        return status;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

        // Read before anything is submitted: true only when no sample is queued or in flight, and
        // in that case the draw runs inline right after the capture.
        final boolean onlyOneInFlightWithNoNewcomers = (samplesToBeRendered.isEmpty() && sampleInFlight == null);
        // Once release has shut the executor down, submit throws RejectedExecutionException and
        // this frame is dropped.
        try {
            renderExecutor.submit(() -> {

                eglManager.currentCall(
                        () -> captureFrame(surfaceTexture),
                        outputRenderSurface.eglSurface
                );
                if (onlyOneInFlightWithNoNewcomers) {
                    notifyFrameRendered();
                } else {
                    renderExecutor.submit(this::notifyFrameRendered);
                }
            });
        }catch(RejectedExecutionException ignored) {}

        // An empty queue clears sampleInFlight, so the next queueSample submits its task directly
        // instead of waiting for a frame.
        if (!samplesToBeRendered.isEmpty()) {
            sampleInFlight = renderExecutor.submit(samplesToBeRendered.remove());
        } else {
            sampleInFlight = null;
        }
    }

    /**
     * Draws the captured texture over the whole output surface and presents it with the given
     * timestamp. A shader error is reported but the swap still happens; a failed swap is reported
     * as an EGLException with code 0.
     */
    public void onFrameRendered(int textureID, int textureTarget, long presentationNs) {
        eglManager.currentCall(() -> {
            try (Performance.Trackable timer = performanceMonitor.time("render")) {
                GLES20.glViewport(0, 0, outputRenderSurface.width(), outputRenderSurface.height());

                GLException exception = textureExternalShader.draw(textureExternal);
                if (exception != null) {
                    errorCallback.accept(exception);
                }
                if(this.outputRenderSurface != null) {
                    this.outputRenderSurface.setPresentationTimestamp(presentationNs * 1000);
                    if (!this.outputRenderSurface.swapBuffers()) {
                        errorCallback.accept(new EGLException("EGLSwapBuffers fail", 0));
                    }
                }
            }
        }, outputRenderSurface.eglSurface);
        // Report timing statistics every 1800 rendered frames
        this.FrameIndex++;
        // For example, on the 1800th draw the capture, transform and render snapshots are sent,
        // and all three timers restart with the counter back at 0.
        if(FrameIndex >= 1800) {
            analyticsCallback.accept(GPUAnalyticsEvent.createStatusEvent(info,
                    performanceMonitor.getSnapshot("capture"), performanceMonitor.getSnapshot("transform"), performanceMonitor.getSnapshot("render")));
            this.FrameIndex = 0;
            performanceMonitor.reset("capture");
            performanceMonitor.reset("transform");
            performanceMonitor.reset("render");
        }
    }

    @Override
    public void release() {
        // Pending tasks get up to 5 seconds to finish; an interrupt is reported as a
        // RuntimeException carrying only its message.
        renderExecutor.shutdown();
        try {
            renderExecutor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            errorCallback.accept(new RuntimeException(e.getMessage()));
        }
        samplesToBeRendered.clear();
        // GL objects are freed with the offscreen surface current, so the offscreen surface itself
        // can only be released after this.
        eglManager.currentCall(this::releaseRenderResources, offscreenSurface);

        if (outputRenderSurface != null) {
            outputRenderSurface.release();
        }

        eglManager.releaseSurface(offscreenSurface);
        // quitSafely lets messages that are already due run before the thread stops.
        if (renderThreadOrchestrator != null) {
            renderThreadOrchestrator.quitSafely();
        }
    }

    /**
     * Any existing output surface is released first. A null surface only detaches and returns
     * true; otherwise the new EGL surface is kept, or false is returned with the error reported.
     */
    public boolean setOutputSurface(Surface surface) {
        if (outputRenderSurface != null) {
            outputRenderSurface.release();
            outputRenderSurface = null;
        }

        if (surface == null) {
            return true;
        }

        return (Boolean) eglManager.createIVSSurface(surface)
                .fold(
                        this::reportOutputSurfaceError,
                        this::keepOutputSurface
                );
    }

    /**
     * Queues the sample on the render handler. Only one sample is drawn at a
     * time on the render executor; the others wait in order until the next
     * frame becomes available.
     */
    public void submitVideoSample(VideoSample sample) {
        // Posting keeps every queue access on the render handler's thread, the same thread that
        // onFrameAvailable runs on.
        renderHandler.post(() -> queueSample(sample));
    }
}
