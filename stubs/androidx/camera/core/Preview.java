/* Stand-in for CameraX's preview use case (androidx.camera.core), a device's camera, which no registry here serves: the type the app's preview hands on. */
package androidx.camera.core;

public final class Preview {
    private Preview() {
    }

    /** Where a camera's preview frames would go; there is no camera here. */
    public interface SurfaceProvider {
    }
}
