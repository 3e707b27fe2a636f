package net.neoforged.fml.common;

/** Stand-in for FML's Mod annotation: the class the loader builds, with its mod id. */
public @interface Mod {
    String value();
}
