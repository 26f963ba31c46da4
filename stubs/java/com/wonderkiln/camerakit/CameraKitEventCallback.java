// Stand-in for CameraKit's CameraKitEventCallback: what the camera calls back with a result.
package com.wonderkiln.camerakit;

public interface CameraKitEventCallback<T> {
    void callback(T event);
}
