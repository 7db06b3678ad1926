package dk.brarono.beoplay.gl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Draws the latest SurfaceTexture video frame onto a full-viewport quad, optionally using the
 * lower half of each frame as an alpha mask for the upper half.
 */
public class VideoTextureRenderer
        extends TextureSurfaceRenderer
        implements SurfaceTexture.OnFrameAvailableListener {

    /* Video vertex data */
    private static float vertexScale = 1.0f;
    /**
     * With vertexScale at 1.0 the quad spans clip space from -1 to 1 on both axes, so it fills the
     * whole viewport.
     */
    private static float quadVertices[] = {
        -vertexScale, vertexScale, 0.0f, // top left
        -vertexScale, -vertexScale, 0.0f, // bottom left
        vertexScale, -vertexScale, 0.0f, // bottom right
        vertexScale, vertexScale, 0.0f, // top right
    };

    /* Video vertex order */
    private static short quadIndices[] = {
        0, 1, 2,
        0, 2, 3
    };

    /* Texture coordinates for the video texture */
    private float texCoords[] = {
        0.0f, 1.0f, 0.0f, 1.0f,
        0.0f, 0.5f, 0.0f, 1.0f,
        1.0f, 0.5f, 0.0f, 1.0f,
        1.0f, 1.0f, 0.0f, 1.0f
    };

    /* Texture coordinates for the masking texture */
    private float maskCoords[] = {
        0.0f, 0.5f, 0.0f, 1.0f,
        0.0f, 0.0f, 0.0f, 1.0f,
        1.0f, 0.0f, 0.0f, 1.0f,
        1.0f, 0.5f, 0.0f, 1.0f
    };

    /**
     * Full-frame coordinates used when useMask is false, so the whole frame (v 0 to 1) is shown as
     * colour.
     */
    private float texCoordsNoMask[] = {
            0.0f, 1.0f, 0.0f, 1.0f,
            0.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f
    };

    /* IDs of the textures as they will be used in OpenGL */
    private int[] textureIds = new int[1];
    private SurfaceTexture surfaceTexture;

    /* Vertex, index, texture and mask coordinate buffers */
    private FloatBuffer vertexBuffer;
    private ShortBuffer indexBuffer;
    private FloatBuffer texCoordBuffer;
    private FloatBuffer maskCoordBuffer;

    /* OpenGL shader programs */
    private int program;
    private int vertexShader;
    private int fragmentShader;

    private Context context;

    /* Matrix used for scaling/translation of video texture */
    private float[] transformMatrix;

    /* A flag that's set when a new video frame is available */
    private boolean frameAvailable = false;

    /* Video size needed to fit the view port to it */
    private int videoWidth, videoHeight;
    private boolean viewportDirty = false;

    /* Set to true of the video is assumed to contain a masking texture */
    private boolean useMask = false;

    /**
     * useMask chooses which texture coordinate set is uploaded; no GL calls happen here, since GL
     * setup waits for initGLComponents.
     */
    public VideoTextureRenderer(Context context, SurfaceTexture texture, int width, int height,
                                boolean useMask,
                                OnTextureSurfaceRendererReadyListener readyListener) {
        super(texture, width, height, readyListener);

        this.context = context;

        /* Initialize the scaling/translation matrix */
        transformMatrix = new float[16];

        /* Remember if we'll need to do masking of the video texture */
        this.useMask = useMask;
    }

    /**
     * Initialize the shaders used to render the video
     */
    private void initShaders() {
        vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        // Texture coordinates are vec4 so the 4x4 SurfaceTexture transform can be applied to them
        // directly.
        GLES20.glShaderSource(vertexShader,
                "attribute vec4 vPosition;" +
                        "attribute vec4 vTexCoordinate;" +
                        "attribute vec4 vMaskCoordinate;" +
                        "uniform mat4 textureTransform;" +
                        "varying vec2 v_TexCoordinate;" +
                        "varying vec2 v_MaskCoordinate;"+
                        "uniform float vUseMask;" +
                        "varying float v_UseMask;" +
                        "void main() {" +
                        "   v_TexCoordinate = (textureTransform * vTexCoordinate).xy;" +
                        "   v_MaskCoordinate = (textureTransform * vMaskCoordinate).xy;" +
                        "   v_UseMask = vUseMask;" +
                        "   gl_Position = vPosition;" +
                        "}");
        GLES20.glCompileShader(vertexShader);
        checkGlError("Vertex shader compile");

        fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        // samplerExternalOES, and so the extension line, is required to sample the
        // GL_TEXTURE_EXTERNAL_OES texture that a SurfaceTexture fills.
        GLES20.glShaderSource(fragmentShader,
                "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;" +
                        "uniform samplerExternalOES texture;" +
                        "varying vec2 v_TexCoordinate;" +
                        "varying vec2 v_MaskCoordinate;" +
                        "varying float v_UseMask;" +
                        "void main () {" +
                        "       vec4 color_mask = texture2D(texture, v_MaskCoordinate);" +
                        "       vec4 color = texture2D(texture, v_TexCoordinate);" +
                        "   if (v_UseMask > 0.5) {\n" +
                        "       gl_FragColor.r = color.r * color_mask.r;" +
                        "       gl_FragColor.g = color.g * color_mask.r;" +
                        "       gl_FragColor.b = color.b * color_mask.r;" +
                        "       gl_FragColor.a = color_mask.r;" +
                        "   } else {\n" +
                        "       gl_FragColor = color;" +
                        "    }" +
                        "}");
        GLES20.glCompileShader(fragmentShader);
        checkGlError("Pixel shader compile");

        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        checkGlError("Shader program compile");

        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A failed link is only logged; draw still uses the program handle afterwards.
        if (status[0] != GLES20.GL_TRUE) {
            String error = GLES20.glGetProgramInfoLog(program);
            Log.e("SurfaceTest", "Error while linking program:\n" + error);
        }
    }

    private void initVertexBuffers() {
        /* Initialize the index buffer */
        ByteBuffer bbib = ByteBuffer.allocateDirect(quadIndices.length * 2);
        bbib.order(ByteOrder.nativeOrder());
        indexBuffer = bbib.asShortBuffer();
        indexBuffer.put(quadIndices);
        ((Buffer) indexBuffer).position(0);

        /* Initialize the vertex buffer */
        ByteBuffer bb = ByteBuffer.allocateDirect(quadVertices.length * 4); // (4 bytes per float)
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(quadVertices);
        ((Buffer) vertexBuffer).position(0);
    }

    /**
     * With the mask, colour is read from v 0.5 to 1 (top half of the frame) and the mask from v 0
     * to 0.5 (bottom half).
     */
    private void initTexCoordBuffers() {
        float[] verts;
        if (useMask) {
            verts = texCoords;
        } else {
            verts = texCoordsNoMask;
        }

        /* Initialize the texture coordinates buffer for the video texture */
        ByteBuffer bb = ByteBuffer.allocateDirect(verts.length * 4); // (4 bytes per float)
        bb.order(ByteOrder.nativeOrder());
        texCoordBuffer = bb.asFloatBuffer();
        texCoordBuffer.put(verts);
        ((Buffer) texCoordBuffer).position(0);

        /* Initialize the texture coordinates buffer for the masking texture */
        bb = ByteBuffer.allocateDirect(maskCoords.length * 4); // (4 bytes per float)
        bb.order(ByteOrder.nativeOrder());
        maskCoordBuffer = bb.asFloatBuffer();
        maskCoordBuffer.put(maskCoords);
        ((Buffer) maskCoordBuffer).position(0);
    }

    private void initVideoTexture(Context context) {
        initTexCoordBuffers();

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glGenTextures(1, textureIds, 0);
        checkGlError("Texture generate");

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
        checkGlError("Texture bind");

        // The SurfaceTexture only exists after this runs, so getVideoTexture returns null before
        // initGLComponents.
        surfaceTexture = new SurfaceTexture(textureIds[0]);
        surfaceTexture.setOnFrameAvailableListener(this);
    }

    /**
     * Draws a video frame on the supplied EGL context
     * @return true if a new frame was available and drawn
     */
    @Override
    protected boolean draw() {
        // onFrameAvailable can arrive on another thread, so the flag is read and cleared under the
        // same lock it is set with.
        synchronized (this) {
            if (frameAvailable) {
                // updateTexImage must run on the thread owning the GL context; the transform is
                // read afterwards so it matches the frame just latched.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(transformMatrix);
                frameAvailable = false;
            } else {
                // No new frame means nothing is redrawn and the caller is told so.
                return false;
            }
        }

        // Viewport changes are deferred to here so that glViewport runs on the GL thread, not the
        // thread calling setVideoSize.
        if (viewportDirty) {
            updateViewport();
        }

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        /* Fetch the vertex,texture coordinate and mask coordinate indices */
        GLES20.glUseProgram(program);
        int textureId = GLES20.glGetUniformLocation(program, "texture");
        int texCoordId = GLES20.glGetAttribLocation(program, "vTexCoordinate");
        int maskCoordId = GLES20.glGetAttribLocation(program, "vMaskCoordinate");
        int useMaskId = GLES20.glGetUniformLocation(program, "vUseMask");
        int posCoordId = GLES20.glGetAttribLocation(program, "vPosition");
        int transformMatrixId = GLES20.glGetUniformLocation(program, "textureTransform");

        /* Upload the vertex coordinates */
        GLES20.glEnableVertexAttribArray(posCoordId);
        // Stride 12 is three floats of four bytes each, one position per vertex.
        GLES20.glVertexAttribPointer(posCoordId, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);

        /* Bind the external texture to the fragment shader */
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(textureId, 0);

        /* Upload the texture coordinates */
        GLES20.glEnableVertexAttribArray(texCoordId);
        // Stride 0 means tightly packed, four floats per vertex.
        GLES20.glVertexAttribPointer(texCoordId, 4, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        /* And upload the masking coordinates */
        GLES20.glEnableVertexAttribArray(maskCoordId);
        GLES20.glVertexAttribPointer(maskCoordId, 4, GLES20.GL_FLOAT, false, 0, maskCoordBuffer);

        /* In addition to the mask coordinates we also upload a flag signalling if masking is used */
        // The shader compares this against 0.5, so only 1.0 enables masking.
        GLES20.glUniform1f(useMaskId, useMask?1.0f:0.0f);

        /* Also upload the scaling/translation matrix */
        GLES20.glUniformMatrix4fv(transformMatrixId, 1, false, transformMatrix, 0);

        /* And finally draw it... */
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, quadIndices.length, GLES20.GL_UNSIGNED_SHORT,
                indexBuffer);

        /* ... and cleanup */
        GLES20.glDisableVertexAttribArray(posCoordId);
        GLES20.glDisableVertexAttribArray(texCoordId);
        GLES20.glDisableVertexAttribArray(maskCoordId);

        return true;
    }

    private void updateViewport() {
        // The viewport is sized to the video, not the surface, anchored at the bottom-left corner.
        GLES20.glViewport(0, 0, videoWidth, videoHeight);
        this.viewportDirty = false;
    }

    /**
     * Initialize the necessary OpenGL components for drawing a video frame. These include
     * the shader programs, the video texture and the vertex buffers used for drawing the video
     * rectangle.
     */
    @Override
    protected void initGLComponents() {
        // Vertex buffers, then the texture and its SurfaceTexture, then the shaders; all need the
        // current GL context.
        initVertexBuffers();
        initVideoTexture(context);
        initShaders();
    }

    /**
     * Deinitialize the OpenGL components needed to draw the video frame
     */
    @Override
    protected void deinitGLComponents() {
        GLES20.glDeleteTextures(1, textureIds, 0);
        GLES20.glDeleteProgram(program);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        surfaceTexture.release();
        surfaceTexture.setOnFrameAvailableListener(null);
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.viewportDirty = true;
    }

    /**
     * Rebuilds texCoordBuffer to switch between split-frame and full-frame coordinates; the
     * viewport is refreshed at the next drawn frame.
     */
    public void setUseMask(boolean useMask) {
        this.useMask = useMask;
        initTexCoordBuffers();
        this.viewportDirty = true;
    }

    /**
     * glGetError reports one flag per call, so the loop drains every pending error.
     */
    public void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e("SurfaceTest", op + ": glError " + GLUtils.getEGLErrorString(error));
        }
    }

    public SurfaceTexture getVideoTexture() {
        return surfaceTexture;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (this) {
            frameAvailable = true;
        }
    }
}
