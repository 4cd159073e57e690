// Stand-in for the game's BlockEntity: a block entity at a position.
package net.minecraft;

public record class_2586(class_2338 method_11016) {
}
