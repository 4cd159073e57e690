// Stand-in for the game's InactivityFpsLimiter: the frame-rate limit is the max-fps option, 260 meaning none.
package net.minecraft;

public class class_9919 {
    private final class_310 client;

    class_9919(class_310 client) { this.client = client; }

    public int method_61937() {
        int limit = client.field_1690.method_42524().method_41753();
        return limit >= 260 ? Integer.MAX_VALUE : limit;
    }
}
