/*
 * Builds the shader program for media player frames and records the handles a draw needs. After
 * the base build, it looks up the matrix, position and texture-coordinate locations. It then
 * creates the texture through nativeBindTexture, and a SurfaceTexture can wrap that texture's id.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.util.Constant;

/**
 * 负责创建 OpenGL 环境需要的 environment。
 */
public class MediaPlayerProgram extends AbsProgram {
    
    private int mvpMatrixHandle;
    private int textureHandle;
    private int positionHandle;
    private int texCoordHandle;
    
    @Override
    public void build() {
        super.build();
        
        mvpMatrixHandle = nativeFindHandle(programId, "u_mvpMatrix", HandleType.Uniform.getValue());
        positionHandle = nativeFindHandle(programId, "a_position", HandleType.Attribute.getValue());
        texCoordHandle = nativeFindHandle(programId, "a_texCoord", HandleType.Attribute.getValue());
        // The u_image location is looked up, but the result is not stored.
        nativeFindHandle(programId, "u_image", HandleType.Uniform.getValue());
        
        // textureHandle stays 0 until build has run.
        textureHandle = nativeBindTexture();
    }
    
    @Override
    protected byte[] getFragmentShader() {
        return Constant.nativeFshMp4();
    }
    
    @Override
    protected byte[] getVertexShader() {
        return Constant.nativeVsh();
    }
    
    private native int nativeBindTexture();
    
    public int getPositionHandle() {
        return positionHandle;
    }
    
    public int getTexCoordHandle() {
        return texCoordHandle;
    }
    
    public int getMvpMatrixHandle() {
        return mvpMatrixHandle;
    }
    
    public int getTextureHandle() {
        return textureHandle;
    }
    
}
