/*
 * Lets an oblivion stone collect item identities in its "filters" tag and then deletes matching
 * stacks from its holder's inventory. The crafting recipe adds one sample's identity per craft, or
 * clears the list when the stone is crafted alone. tick reads the same list together with the
 * "mode" and "disabled" tags every 10 ticks, and tooltip displays them. identity defines the
 * shared string format, so the recipe, tick and tooltip must agree on it.
 */
package sollanex;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class OblivionRecipe extends CustomRecipe {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, SollaNex.ID);
    public static final RegistryObject<SimpleCraftingRecipeSerializer<OblivionRecipe>> TYPE =
            SERIALIZERS.register("oblivion_binding", () -> new SimpleCraftingRecipeSerializer<>(OblivionRecipe::new));

    public OblivionRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Tag type 8 asks for a list of string entries.
     */
    public static ListTag filters(ItemStack stone) {
        return stone.m_41784_().m_128437_("filters", 8);
    }

    /**
     * Potion items append the potion key after a bar, e.g. minecraft:potion|minecraft:healing, so
     * different potions of one item are separate filters; tooltip splits on that bar.
     */
    public static String identity(ItemStack stack) {
        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        return stack.m_41720_() instanceof PotionItem
                ? id + "|" + ForgeRegistries.POTIONS.getKey(PotionUtils.m_43579_(stack)) : id;
    }

    /**
     * The grid must hold exactly one oblivion stone and at most one other item; a second of either
     * yields an empty result, which means no match.
     */
    private ItemStack result(CraftingContainer grid) {
        ItemStack stone = ItemStack.f_41583_;
        ItemStack sample = ItemStack.f_41583_;
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack s = grid.m_8020_(i);
            if (s.m_41619_()) continue;
            if (Relics.is(s, Relic.OBLIVION_STONE)) {
                if (!stone.m_41619_()) return ItemStack.f_41583_;
                stone = s;
            } else {
                if (!sample.m_41619_()) return ItemStack.f_41583_;
                sample = s;
            }
        }
        if (stone.m_41619_()) return ItemStack.f_41583_;
        // A stone on its own yields a one-count copy with its filters removed.
        if (sample.m_41619_()) {
            ItemStack cleared = stone.m_255036_(1);
            cleared.m_41784_().m_128473_("filters");
            return cleared;
        }
        ListTag list = filters(stone).m_6426_();
        String id = identity(sample);
        // The cap is the configured hard cap but at most 4096: with a cap of 3 and three entries
        // the craft is refused. Duplicates are refused as well, so each identity appears once.
        if (list.size() >= Math.min(4096, RelicsConfig.integer("oblivionStoneHardCap")))
            return ItemStack.f_41583_;
        for (int i = 0; i < list.size(); i++)
            if (list.m_128778_(i).equals(id)) return ItemStack.f_41583_;
        list.add(net.minecraft.nbt.StringTag.m_129297_(id));
        ItemStack result = stone.m_255036_(1);
        result.m_41784_().m_128365_("filters", list);
        return result;
    }

    /**
     * Matching and assembly share result, so a craft is offered exactly when assembly would
     * produce a stone.
     */
    public boolean m_5818_(CraftingContainer grid, Level level) {
        return !result(grid).m_41619_();
    }

    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) {
        return result(grid);
    }

    /**
     * Puts each slot's crafting remainder back in that slot; ingredients without one are consumed.
     */
    public NonNullList<ItemStack> m_7457_(CraftingContainer grid) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(grid.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < grid.m_6643_(); i++)
            if (grid.m_8020_(i).hasCraftingRemainingItem())
                remaining.set(i, grid.m_8020_(i).getCraftingRemainingItem());
        return remaining;
    }

    /**
     * Any grid with at least one slot fits, since the recipe is shapeless.
     */
    public boolean m_8004_(int width, int height) {
        return width * height >= 1;
    }

    public RecipeSerializer<?> m_7707_() {
        return TYPE.get();
    }

    public static void tick(ItemStack stone, ServerPlayer player) {
        if (player.f_19797_ % 10 != 0 || stone.m_41784_().m_128471_("disabled")) return;
        ListTag list = filters(stone);
        NonNullList<ItemStack> inventory = player.m_150109_().f_35974_;
        // mode 0 voids every match, mode 1 keeps the largest stack, mode 2 only acts on a full inventory
        int mode = Math.floorMod(stone.m_41784_().m_128451_("mode"), 3);
        boolean full = inventory.stream().noneMatch(ItemStack::m_41619_);
        boolean changed = false;
        // Mode 2 does nothing while any inventory slot is empty.
        if (mode == 2 && !full) return;
        // Each filter is matched against every inventory slot except oblivion stones, with at most
        // 4096 filters read.
        for (int f = 0; f < Math.min(list.size(), 4096); f++) {
            String id = list.m_128778_(f);
            int largest = -1;
            int smallest = -1;
            for (int i = 0; i < inventory.size(); i++) {
                ItemStack s = inventory.get(i);
                if (s.m_41619_() || Relics.is(s, Relic.OBLIVION_STONE) || !identity(s).equals(id)) continue;
                // The strict comparisons keep the earliest slot among equal-sized stacks as both
                // largest and smallest.
                if (largest < 0 || s.m_41613_() > inventory.get(largest).m_41613_()) largest = i;
                if (smallest < 0 || s.m_41613_() < inventory.get(smallest).m_41613_()) smallest = i;
            }
            // In mode 2 only the smallest stack of the first filter with a match is cleared,
            // freeing one slot per run.
            if (mode == 2 && smallest >= 0) {
                inventory.set(smallest, ItemStack.f_41583_);
                changed = true;
                break;
            }
            for (int i = 0; i < inventory.size(); i++) {
                ItemStack s = inventory.get(i);
                if (!s.m_41619_() && !Relics.is(s, Relic.OBLIVION_STONE) && identity(s).equals(id)
                        && (mode == 0 || i != largest)) {
                    inventory.set(i, ItemStack.f_41583_);
                    changed = true;
                }
            }
        }
        // The update calls run only when at least one stack was removed.
        if (changed) {
            player.m_150109_().m_6596_();
            player.f_36096_.m_38946_();
        }
    }

    /**
     * Shows the mode and on/off state, then at most min(64, soft cap) filters, each as a sample
     * stack's name with its potion applied; a null id or item prints the raw string. With 70
     * filters and a soft cap of 100, 64 are listed followed by a note of 6 more.
     */
    public static void tooltip(ItemStack stack, List<Component> text) {
        text.add(Component.m_237110_("tooltip.sollanex.void_mode",
                Component.m_237115_("tooltip.sollanex.void_mode."
                        + Math.floorMod(stack.m_41784_().m_128451_("mode"), 3)),
                Component.m_237115_(stack.m_41784_().m_128471_("disabled")
                        ? "tooltip.sollanex.off" : "tooltip.sollanex.on")));
        ListTag list = filters(stack);
        int cap = Math.min(list.size(), Math.min(64, RelicsConfig.integer("oblivionStoneSoftCap")));
        for (int i = 0; i < cap; i++) {
            String[] parts = list.m_128778_(i).split("\\|", 2);
            var id = ResourceLocation.m_135820_(parts[0]);
            var item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
            if (item == null) {
                text.add(Component.m_237113_(list.m_128778_(i)));
                continue;
            }
            ItemStack sample = new ItemStack(item);
            if (parts.length == 2) {
                ResourceLocation potion = ResourceLocation.m_135820_(parts[1]);
                if (potion != null && ForgeRegistries.POTIONS.containsKey(potion))
                    PotionUtils.m_43549_(sample, ForgeRegistries.POTIONS.getValue(potion));
            }
            text.add(sample.m_41786_());
        }
        if (cap < list.size())
            text.add(Component.m_237110_("tooltip.sollanex.more_filters", list.size() - cap));
    }
}
