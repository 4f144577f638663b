/*
 * Plain YuvProgram with no overrides, used by the ball installer.
 */
package com.galvotra.fisheye.program;

public class DefaultYuvProgram extends YuvProgram {
}
