// Stand-in for the phone's camera, a device that is not rebuilt here. Its picture is the image file
// (PNG, JPEG, GIF or BMP) that the system property stub.camera names, or that a run or test sets with
// Camera.setImageFile: while started, it hands that picture to the callback as a camera frame's
// luminance (Y) plane, every 200 ms on its own thread. Without a readable file it hands nothing.
package stubs.camera;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public final class Camera {
    public interface FrameCallback {
        void onFrame(byte[] luminance, int width, int height);
    }

    private static volatile String imageFile = System.getProperty("stub.camera");

    private ScheduledExecutorService executor;

    public static void setImageFile(String path) {
        imageFile = path;
    }

    public synchronized void start(FrameCallback callback) {
        stop();
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleWithFixedDelay(() -> deliver(callback), 0, 200, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (executor != null) executor.shutdownNow();
        executor = null;
    }

    private static void deliver(FrameCallback callback) {
        String path = imageFile;
        BufferedImage image;
        try {
            image = path == null ? null : ImageIO.read(new File(path));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) return;
        int width = image.getWidth(), height = image.getHeight();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                // The luma here is an integer mix of red, green and blue weighted 299, 587 and 114
                // per thousand, not a sensor's Y plane.
                luminance[y * width + x] = (byte) ((299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000);
            }
        }
        callback.onFrame(luminance, width, height);
    }
}
