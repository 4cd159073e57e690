// Stand-in for the game's GraphicsMode.
package net.minecraft;

public enum class_4063 {
    /**
     * There is no fabulous mode here, unlike the game.
     */
    field_18162("fast"), field_18163("fancy");

    private final String name;

    class_4063(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
