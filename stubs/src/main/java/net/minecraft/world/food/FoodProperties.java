package net.minecraft.world.food;

/** Stand-in for Minecraft's FoodProperties: hunger points and actual saturation points. */
public record FoodProperties(int nutrition, float saturation) {
}
