/*
 * Accepts one image as separate Y, U and V planes plus its width and height.
 */
package app.fisheye.render;

public interface YuvUploader {
    void uploadYuvPlanes(byte[] bytesY, byte[] bytesU, byte[] bytesV, int width, int height);
}
