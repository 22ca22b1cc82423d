/*
 * Draws a ripple over the whole surface: a pass-through vertex shader hands on texture
 * coordinates, and the fragment shader samples the bound texture at the fragment's screen
 * position, shifted along a cosine wave centred on a drop point. getInstance creates one shared
 * instance lazily. link stores the uniform locations in static fields, bind loads the matrix and
 * sampler, and updateUniforms loads the surface size, drop centre and timers read from
 * LiveWallpaperService.Instance. glUniform writes go to the program currently in use, so
 * updateUniforms belongs after bind.
 */
package com.fenvodor.raymanravingrabbids;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class RippleShaderProgram extends ShaderProgram {
	private static RippleShaderProgram INSTANCE;

	/**
	 * Ripple distortion around the drop center: resolution.zw holds the drop
	 * center, time.x drives the wave phase and time.y scales radius and
	 * amplitude.
	 */
	public static final String FRAGMENTSHADER = ""
			+ "precision mediump float;\n"
			+ "uniform sampler2D u_texture_0;\n"
			+ "varying mediump vec2 v_textureCoordinates;\n"
			+ "uniform vec4 resolution;\n"
			+ "uniform vec2 time;\n"
			+ "void main() {\n"
			+ "\tvec2 tap = resolution.zw;\n"
			+ "\tvec2 tPos = -1.0 + 2.0 * tap.xy;\n"
			+ "\tvec2 cPos = -1.0 + 2.0 * gl_FragCoord.xy / resolution.xy;\n"
			+ "\tcPos = cPos + tPos;\n"
			+ "\tfloat cLength = length(cPos);\n"
			+ "\tfloat radius = 8.0 * time.y;\n"
			+ "\tfloat amplitude = 0.05 * time.y;\n"
			+ "\tvec2 uv = gl_FragCoord.xy/resolution.xy+(cPos/cLength)*cos(cLength*radius-time.x *4.0)*amplitude;\n"
			+ "\tvec3 col = texture2D(u_texture_0,uv).xyz;\n"
			+ "\tgl_FragColor = vec4(col,1.0); \n" + "}";

	private static final String UNIFORM_RESOLUTION = "resolution";
	private static final String UNIFORM_TIME = "time";

	/**
	 * These hold -1 until link fills them, and GL ignores uniform writes to location -1, so calls
	 * made before linking change nothing.
	 */
	public static int sUniformModelViewPositionMatrixLocation = -1;
	public static int sUniformTexture0Location = -1;
	public static int sUniformResolution = -1;
	public static int sUniformTime = -1;
	public static int sUniformLiveTimer = -1;
	public static int sUniformCenterLocation = -1;

	public static RippleShaderProgram getInstance() {
		if (RippleShaderProgram.INSTANCE == null) {
			RippleShaderProgram.INSTANCE = new RippleShaderProgram();
		}
		return RippleShaderProgram.INSTANCE;
	}

	/**
	 * Puts surface width and height in resolution.xy, the drop centre in resolution.zw, and
	 * currentTime and aliveTimer in time.x and time.y. The shader divides gl_FragCoord by
	 * resolution.xy to get 0..1 texture space. For example, an aliveTimer of 0.5 gives a radius
	 * term of 8.0 * 0.5 = 4.0 and an amplitude of 0.05 * 0.5 = 0.025.
	 */
	public static void updateUniforms() {
		final Camera c = LiveWallpaperService.Instance
				.getEngine().getCamera();
		final int surfaceWidth = c.getSurfaceWidth();
		final int surfaceHeight = c.getSurfaceHeight();

		GLES20.glUniform4f(
				RippleShaderProgram.sUniformResolution,
				surfaceWidth,
				surfaceHeight,
				LiveWallpaperService.Instance.mDropCenterX,
				LiveWallpaperService.Instance.mDropCenterY);

		GLES20.glUniform2f(
				RippleShaderProgram.sUniformTime,
				LiveWallpaperService.Instance.currentTime,
				LiveWallpaperService.Instance.aliveTimer);
	}

	private RippleShaderProgram() {
		super("uniform mat4 u_modelViewProjectionMatrix;\n"
				+ "attribute vec4 a_position;\n"
				+ "attribute vec2 a_textureCoordinates;\n"
				+ "varying vec2 v_textureCoordinates;\n"
				+ "void main() {\n"
				+ "\tv_textureCoordinates = a_textureCoordinates;\n"
				+ "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n"
				+ "}", RippleShaderProgram.FRAGMENTSHADER);
	}

	@Override
	protected void link(final GLState pGLState)
			throws ShaderProgramLinkException {
		// Attribute bindings only take effect at the next link, so these calls must come before
		// super.link.
		GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
		GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");

		super.link(pGLState);

		sUniformModelViewPositionMatrixLocation = this
				.getUniformLocation(ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX);
		sUniformTexture0Location = this
				.getUniformLocation(ShaderProgramConstants.UNIFORM_TEXTURE_0);

		sUniformResolution = this
				.getUniformLocation(RippleShaderProgram.UNIFORM_RESOLUTION);
		sUniformTime = this
				.getUniformLocation(RippleShaderProgram.UNIFORM_TIME);
	}

	@Override
	public void bind(final GLState pGLState,
			final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		// The shaders declare no colour attribute, so its array is switched off while this program
		// is bound, and unbind switches it back on.
		GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.bind(pGLState, pVertexBufferObjectAttributes);

		GLES20.glUniformMatrix4fv(
				RippleShaderProgram.sUniformModelViewPositionMatrixLocation, 1,
				false, pGLState.getModelViewProjectionGLMatrix(), 0);
		// The sampler reads from texture unit 0.
		GLES20.glUniform1i(RippleShaderProgram.sUniformTexture0Location, 0);
	}

	@Override
	public void unbind(final GLState pGLState) throws ShaderProgramException {
		GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.unbind(pGLState);
	}

}
