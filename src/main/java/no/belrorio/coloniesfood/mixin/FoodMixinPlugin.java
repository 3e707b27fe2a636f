/*
 * Lets every mixin in its config apply and, once Mixin has applied one to a target class, passes
 * that class's node to FoodBytecodeBridge to rewrite; the other hooks do nothing or return null.
 */
package no.belrorio.coloniesfood.mixin;

import java.util.List;
import java.util.Set;

import no.belrorio.coloniesfood.bridge.FoodBytecodeBridge;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/** The mixins are empty; they bring their targets here for the bridge to patch. */
public final class FoodMixinPlugin implements IMixinConfigPlugin {
    public void onLoad(String mixinPackage) {
    }

    public String getRefMapperConfig() {
        return null;
    }

    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        return true;
    }

    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    public List<String> getMixins() {
        // Null adds no mixins beyond those the mixin config lists.
        return null;
    }

    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // The node is edited in place, and Mixin writes the class out from it after this hook.
        FoodBytecodeBridge.apply(targetClass);
    }
}
