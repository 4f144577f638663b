/*
 * Holds the shader program for YUV frames plus the latest frame's planes, and moves those planes
 * into GL textures when a draw asks. uploadYuvPlanes copies the planes into the buffers, records
 * the size and sets dirty. uploadTextures, called before each draw, pushes them to the three
 * textures and clears dirty. Both take the instance monitor, so textures are never built from
 * buffers that are being replaced. build must run first so the sampler and attribute handles
 * exist.
 */
package com.galvotra.fisheye.program;

import app.fisheye.render.YuvUploader;

import com.galvotra.fisheye.util.Constant;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Keeps the three planes of the last uploaded frame in array-backed buffers (bindTexture takes their
 * arrays; a direct buffer has none on the JVM) and pushes them to GL
 * textures on the draw path. U and V are half width and half height (4:2:0), e.g. 1280x720 luma
 * with 640x360 chroma.
 */
public class YuvProgram extends AbsProgram implements YuvUploader {
    
    protected int mvpMatrixHandle;
    
    protected int yTextureSampler;
    protected int uTextureSampler;
    protected int vTextureSampler;
    
    /**
     * -1 marks a texture that has not been created yet.
     */
    protected int yTexture = -1;
    protected int uTexture = -1;
    protected int vTexture = -1;
    
    protected int positionHandle;
    protected int texCoordHandle;
    
    protected ByteBuffer yBuffer;
    protected ByteBuffer uBuffer;
    protected ByteBuffer vBuffer;
    
    /**
     * Set after each copied frame and cleared once the textures are updated. Frames that arrive
     * faster than draws only leave the newest one in the textures.
     */
    private volatile boolean dirty;
    private int width;
    private int height;
    
    @Override
    public void build() {
        super.build();
        
        mvpMatrixHandle = nativeFindHandle(programId, "u_mvpMatrix", HandleType.Uniform.getValue());
        yTextureSampler = nativeFindHandle(programId, "u_text_y", HandleType.Uniform.getValue());
        uTextureSampler = nativeFindHandle(programId, "u_text_u", HandleType.Uniform.getValue());
        vTextureSampler = nativeFindHandle(programId, "u_text_v", HandleType.Uniform.getValue());
        positionHandle = nativeFindHandle(programId, "a_position", HandleType.Attribute.getValue());
        texCoordHandle = nativeFindHandle(programId, "a_texCoord", HandleType.Attribute.getValue());
    }
    
    @Override
    protected byte[] getFragmentShader() {
        return Constant.nativeFshYuv();
    }
    
    @Override
    protected byte[] getVertexShader() {
        return Constant.nativeVsh();
    }
    
    public int getHeight() {
        return height;
    }
    
    public int getWidth() {
        return width;
    }
    
    public int getPositionHandle() {
        return positionHandle;
    }
    
    public int getTexCoordHandle() {
        return texCoordHandle;
    }
    
    public int getMvpMatrixHandle() {
        return mvpMatrixHandle;
    }
    
    public int getUTextureSampler() {
        return uTextureSampler;
    }
    
    public int getVTextureSampler() {
        return vTextureSampler;
    }
    
    public int getYTextureSampler() {
        return yTextureSampler;
    }
    
    public int getUTexture() {
        return uTexture;
    }
    
    public int getVTexture() {
        return vTexture;
    }
    
    public int getYTexture() {
        return yTexture;
    }
    
    public void uploadTextures() {
        // dirty is read outside the lock as a cheap skip when no frame has arrived since the last
        // draw.
        if (dirty) {
            synchronized (this) {
                yTexture = bindTexture(yTexture, width, height, yBuffer.array());
                uTexture = bindTexture(uTexture, width / 2, height / 2, uBuffer.array());
                vTexture = bindTexture(vTexture, width / 2, height / 2, vBuffer.array());
            }
            dirty = false;
        }
    }
    
    private void uploadFrame(byte[] y, byte[] u, byte[] v, int width, int height) {
        if (yBuffer == null || uBuffer == null || vBuffer == null) {
            // Buffers are sized on first use: Y holds width*height bytes, and U and V a quarter
            // each. For 1280x720 that is 921600 and 230400 bytes.
            yBuffer = ByteBuffer.allocate(width * height).order(ByteOrder.nativeOrder());
            uBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
            vBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
        }
        
        // Buffers grow when a frame needs more room but never shrink. After a smaller frame,
        // array() still returns the larger backing array.
        if (yBuffer.capacity() < width * height
                || uBuffer.capacity() < width * height / 4
                || vBuffer.capacity() < width * height / 4) {
            yBuffer.clear();
            uBuffer.clear();
            vBuffer.clear();
            
            yBuffer = ByteBuffer.allocate(width * height).order(ByteOrder.nativeOrder());
            uBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
            vBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
        }
        
        yBuffer.clear();
        uBuffer.clear();
        vBuffer.clear();
        
        // put copies the whole source array and throws BufferOverflowException if it holds more
        // bytes than the buffer. Rewinding to 0 lets the buffer be read from the start.
        yBuffer.put(y).position(0);
        uBuffer.put(u).position(0);
        vBuffer.put(v).position(0);
    }
    
    @Override
    public void uploadYuvPlanes(byte[] y, byte[] u, byte[] v, int width, int height) {
        // Non-positive sizes are ignored, leaving the previous frame and the dirty flag as they
        // were.
        if (width > 0 && height > 0) {
            synchronized (this) {
                this.width = width;
                this.height = height;
                
                uploadFrame(y, u, v, width, height);
                
                dirty = true;
            }
        }
    }
    
    /**
     * Uploads one plane. The first argument carries the current texture id (-1 before the first
     * upload), and the returned id is the one to keep.
     */
    protected native int bindTexture(int type, int width, int height, byte[] data);
    
    
}
