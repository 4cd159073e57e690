// Stand-in for the game's BlockHitResult: a ray that met a block, or missed.
package net.minecraft;

public class class_3965 extends class_239 {
    class_3965(class_240 type) { super(type); }
}
