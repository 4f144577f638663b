/*
 * Unchecked exception that logs its message, prefixed by a fixed header, when it is constructed.
 */
package com.galvotra.fisheye.exception;

import com.galvotra.fisheye.util.Logger;

public class FishEyeException extends RuntimeException {
    
    public FishEyeException(String message) {
        super("fish eye exception :\n" + message);
        Logger.log("fish eye exception :\n" + message);
    }
    
}
