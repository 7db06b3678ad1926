/*
 * Building an instance starts the render thread at once, so the ready callback, initGLComponents,
 * draw and deinitGLComponents all run on that thread, never the caller's. Once the loop stops, the
 * thread frees the GL objects and the EGL surface, context and display, so a stopped renderer
 * cannot draw again.
 */
package dk.brarono.beoplay.gl;

import android.graphics.SurfaceTexture;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Renders on its own thread into a SurfaceTexture through an OpenGL ES 2 context: it sets up EGL,
 * lets the subclass create its GL objects, reports ready, then draws and swaps until released.
 */
public abstract class TextureSurfaceRenderer implements Runnable {

    public interface OnTextureSurfaceRendererReadyListener {
        void onTextureSurfaceRendererReady(TextureSurfaceRenderer renderer);
    }

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    protected final SurfaceTexture texture;
    protected int width;
    protected int height;

    private final OnTextureSurfaceRendererReadyListener readyListener;
    /**
     * volatile so that a false written by onPause on another thread is seen by the render loop.
     */
    private volatile boolean running = true;

    private EGL10 egl;
    private EGLDisplay eglDisplay;
    private EGLContext eglContext;
    private EGLSurface eglSurface;

    public TextureSurfaceRenderer(SurfaceTexture texture, int width, int height, OnTextureSurfaceRendererReadyListener readyListener) {
        this.texture = texture;
        this.width = width;
        this.height = height;
        this.readyListener = readyListener;
        new Thread(this, "TextureSurfaceRenderer").start();
    }

    /**
     * Returns true when a frame was drawn and should be swapped; false makes the loop sleep 16 ms
     * before asking again.
     */
    protected abstract boolean draw();

    protected abstract void initGLComponents();

    protected abstract void deinitGLComponents();

    /**
     * Only asks the loop to stop: the current frame finishes and cleanup runs later on the render
     * thread, not before this returns.
     */
    public void onPause() {
        running = false;
    }

    @Override
    public void run() {
        initEGL();
        initGLComponents();
        if (readyListener != null) {
            readyListener.onTextureSurfaceRendererReady(this);
        }
        while (running) {
            if (draw()) {
                egl.eglSwapBuffers(eglDisplay, eglSurface);
            } else {
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop the same way onPause does, so cleanup still runs.
                    running = false;
                }
            }
        }
        // Subclass GL objects are freed while the context is still current; once eglMakeCurrent
        // releases it, GL calls have no context.
        deinitGLComponents();
        egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(eglDisplay, eglSurface);
        egl.eglDestroyContext(eglDisplay, eglContext);
        egl.eglTerminate(eglDisplay);
    }

    private void initEGL() {
        egl = (EGL10) EGLContext.getEGL();
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // The array receives the EGL major and minor version, which are not used.
        egl.eglInitialize(eglDisplay, new int[2]);

        EGLConfig[] configs = new EGLConfig[1];
        int[] attributes = {
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_NONE};
        // Asks for one RGBA 8-bit config that supports OpenGL ES 2; the match count is discarded
        // and configs[0] is used.
        egl.eglChooseConfig(eglDisplay, attributes, configs, 1, new int[1]);

        eglContext = egl.eglCreateContext(eglDisplay, configs[0], EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        eglSurface = egl.eglCreateWindowSurface(eglDisplay, configs[0], texture, null);
        // Makes the context current on the render thread, which initGLComponents and draw rely on.
        egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }
}
