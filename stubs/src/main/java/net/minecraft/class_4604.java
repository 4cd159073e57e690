// Stand-in for the game's Frustum: a cone around the camera's facing, as wide as the frame's fov.
package net.minecraft;

public class class_4604 {
    private final class_243 eye;
    private final double lookX, lookY, lookZ;
    private final double minCos;

    class_4604(class_4184 camera, double fov, double aspect) {
        eye = camera.pos;
        double yaw = Math.toRadians(camera.yaw);
        double pitch = Math.toRadians(camera.pitch);
        lookX = -Math.sin(yaw) * Math.cos(pitch);
        lookY = -Math.sin(pitch);
        lookZ = Math.cos(yaw) * Math.cos(pitch);
        minCos = Math.cos(Math.atan(Math.tan(Math.toRadians(fov) / 2) * aspect));
    }

    /**
     * Only the box centre is tested against a cone, not the whole box against the game's six
     * planes; any centre under one block away passes.
     */
    public boolean method_23093(class_238 box) {
        class_243 center = box.method_1005();
        double dx = center.field_1352 - eye.field_1352, dy = center.field_1351 - eye.field_1351, dz = center.field_1350 - eye.field_1350;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        return length < 1 || (dx * lookX + dy * lookY + dz * lookZ) / length >= minCos;
    }
}
