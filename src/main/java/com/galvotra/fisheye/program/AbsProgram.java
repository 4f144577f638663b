/*
 * Base for the shader programs. build hands the subclass's two shader byte arrays to native code,
 * stores the returned program id and throws if that id is 0. Subclasses call build first, then
 * look up their uniform and attribute handles with nativeFindHandle against that id.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.exception.FishEyeException;

/**
 * 负责创建 OpenGL 环境需要的 environment。
 */
public abstract class AbsProgram {
    
    /**
     * Tells nativeFindHandle which kind of lookup to do: 0 for a uniform, 1 for an attribute.
     */
    public enum HandleType {
        Uniform(0),
        Attribute(1);
        
        private final int value;
        
        HandleType(int typeValue) {
            value = typeValue;
        }
        
        public int getValue() {
            return value;
        }
    }
    
    volatile int programId;
    
    protected abstract byte[] getVertexShader();
    
    protected abstract byte[] getFragmentShader();
    
    public int getProgramId() {
        return programId;
    }
    
    protected synchronized native int nativeFindHandle(int programId, String name, int type);
    
    protected synchronized native int nativeBuildProgramEncrypt(byte[] vertexShader, byte[] fragmentShader);
    
    public void build() {
        synchronized (this) {
            programId = nativeBuildProgramEncrypt(getVertexShader(), getFragmentShader());
            if (programId == 0) {
                throw new FishEyeException("nativeBuildProgram failed ");
            }
        }
    }
    
}
