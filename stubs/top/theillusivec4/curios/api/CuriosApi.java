// Stand-in for Curios' CuriosApi: players' curio slots laid out by the curios data files, and the worn-item tick.
package top.theillusivec4.curios.api;

import com.google.gson.*;
import java.io.*;
import java.lang.ref.WeakReference;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.*;
import vazkii.botania.common.item.equipment.bauble.BaubleItem;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> HANDLERS = new WeakHashMap<>();

    private CuriosApi() {}
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Only players get a curio inventory in this stub, while Curios gives one to any living
        // entity that its curios/entities data assigns slots to.
        if (!(entity instanceof Player)) return LazyOptional.empty();
        ICuriosItemHandler handler = HANDLERS.computeIfAbsent(entity, e -> new Handler(e, slotTypes()));
        return LazyOptional.of(() -> handler);
    }
    public static void tick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        getCuriosInventory(entity).ifPresent(h -> {
            for (ICurioStacksHandler stacks : h.getCurios().values())
                for (int i = 0; i < stacks.getSlots(); i++) {
                    ItemStack stack = stacks.getStacks().getStackInSlot(i);
                    if (stack.m_41720_() instanceof BaubleItem bauble) bauble.onWornTick(stack, entity);
                }
        });
    }

    private static ResourceManager resources() { MinecraftServer server = ServerLifecycleHooks.getCurrentServer(); return server == null ? null : server.m_177941_(); }
    private static JsonObject read(Resource resource) {
        try (Reader reader = resource.m_215508_()) { return JsonParser.parseReader(reader).getAsJsonObject(); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
    private static Map<String, Integer> slotTypes() {
        Map<String, Integer> slots = new TreeMap<>(), sizes = new HashMap<>();
        ResourceManager resources = resources();
        if (resources == null) return slots;
        resources.m_214159_("curios/slots", id -> id.toString().endsWith(".json")).forEach((id, r) -> {
            JsonObject slot = read(r);
            sizes.put(id.toString().replaceAll(".*/|\\.json$", ""), slot.has("size") ? slot.get("size").getAsInt() : 1);
        });
        resources.m_214159_("curios/entities", id -> id.toString().endsWith(".json")).values().forEach(r -> {
            JsonObject entry = read(r);
            if (entry.has("slots") && entry.has("entities") && entry.getAsJsonArray("entities").asList().stream()
                    .map(JsonElement::getAsString).anyMatch(e -> e.equals("player") || e.equals("minecraft:player")))
                for (JsonElement slot : entry.getAsJsonArray("slots")) slots.put(slot.getAsString(), sizes.getOrDefault(slot.getAsString(), 1));
        });
        return slots;
    }

    private static final class Handler implements ICuriosItemHandler {
        private final WeakReference<LivingEntity> entity;
        private final Map<String, ICurioStacksHandler> curios = new TreeMap<>();

        Handler(LivingEntity entity, Map<String, Integer> slots) { this.entity = new WeakReference<>(entity); slots.forEach((id, size) -> curios.put(id, new Stacks(size))); }
        public Map<String, ICurioStacksHandler> getCurios() { return Collections.unmodifiableMap(curios); }
        public Optional<ICurioStacksHandler> getStacksHandler(String id) { return Optional.ofNullable(curios.get(id)); }
        public void setEquippedCurio(String id, int index, ItemStack stack) { getStacksHandler(id).filter(h -> index < h.getSlots()).ifPresent(h -> h.getStacks().setStackInSlot(index, stack)); }
        public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
            List<SlotResult> found = new ArrayList<>();
            curios.forEach((id, h) -> {
                for (int i = 0; i < h.getSlots(); i++) {
                    ItemStack stack = h.getStacks().getStackInSlot(i);
                    // The context here always marks the slot visible, whereas Curios takes that
                    // flag from the slot's render setting.
                    if (!stack.m_41619_() && filter.test(stack)) found.add(new SlotResult(new SlotContext(id, entity.get(), i, false, true), stack));
                }
            });
            return found;
        }
    }

    private static final class Stacks implements ICurioStacksHandler, IDynamicStackHandler {
        private final ItemStack[] stacks;

        Stacks(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.f_41583_); }
        public int getSlots() { return stacks.length; }
        public IDynamicStackHandler getStacks() { return this; }
        public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
        public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
    }
}
