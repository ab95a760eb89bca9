// Stand-in for Curios' ICuriosItemHandler: an entity's curio slots by slot type.
package top.theillusivec4.curios.api.type.capability;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    Map<String, ICurioStacksHandler> getCurios();
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);
    void setEquippedCurio(String identifier, int index, ItemStack stack);
    List<SlotResult> findCurios(Predicate<ItemStack> filter);
    default Optional<SlotResult> findFirstCurio(Item item) { return findCurios(s -> s.m_150930_(item)).stream().findFirst(); }
}
