/*
 * Rewrites the bytecode of a class so that its type checks against the MineColonies food interface
 * go through TierResolver. apply walks every instruction of every method in the ClassNode,
 * replaces the matching instanceof and checkcast instructions with static calls, and returns how
 * many of each it replaced.
 */
package no.belrorio.coloniesfood.bridge;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;

public final class FoodBytecodeBridge {
    public static final String FOOD = "com/minecolonies/api/items/IMinecoloniesFoodItem";
    public static final String RESOLVER = "no/belrorio/coloniesfood/TierResolver";

    private FoodBytecodeBridge() {
    }

    public record PatchCount(int tests, int casts) {
    }

    /**
     * Replaces instanceof/checkcast against the MineColonies food interface with static calls
     * into TierResolver, so external foods are treated as colony food too.
     */
    public static PatchCount apply(ClassNode target) {
        int tests = 0;
        int casts = 0;
        for (MethodNode method : target.methods) {
            for (AbstractInsnNode node = method.instructions.getFirst(); node != null; ) {
                // next is taken before the node may be replaced, so the walk continues from the
                // original successor and not from a node that set() has taken out of the list.
                AbstractInsnNode next = node.getNext();
                if (node instanceof TypeInsnNode type && FOOD.equals(type.desc)) {
                    if (node.getOpcode() == Opcodes.INSTANCEOF) {
                        // The static call keeps the stack shape of INSTANCEOF: it pops one Object
                        // reference and pushes a boolean.
                        method.instructions.set(node, new MethodInsnNode(
                            Opcodes.INVOKESTATIC,
                            RESOLVER,
                            "isColonyFood",
                            "(Ljava/lang/Object;)Z",
                            false
                        ));
                        tests++;
                    } else if (node.getOpcode() == Opcodes.CHECKCAST) {
                        // The call likewise consumes the reference and leaves an
                        // IMinecoloniesFoodItem on the stack, so the code after it still verifies
                        // against the interface type.
                        method.instructions.set(node, new MethodInsnNode(
                            Opcodes.INVOKESTATIC,
                            RESOLVER,
                            "asColonyFood",
                            "(Ljava/lang/Object;)L" + FOOD + ";",
                            false
                        ));
                        casts++;
                    }
                }
                node = next;
            }
        }
        return new PatchCount(tests, casts);
    }

}
