package example;

import java.io.IOException;
import java.io.InputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

/** Stand-in for Mixin as a target loads: postApply gets its ClassNode, a fresh loader the result. */
public final class MixinStep extends ClassLoader {
    private MixinStep(ClassLoader parent) {
        super(parent);
    }

    public static Class<?> patch(Class<?> target, IMixinConfigPlugin plugin) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = target.getResourceAsStream(target.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, 0);
        }
        // The mixins are empty, and the plugin reads neither their names nor their info.
        plugin.postApply(target.getName(), node, null, null);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        byte[] bytes = writer.toByteArray();
        // Mixin patches the class itself; this defines a patched copy beside it.
        return new MixinStep(target.getClassLoader()).defineClass(target.getName(), bytes, 0, bytes.length);
    }
}
