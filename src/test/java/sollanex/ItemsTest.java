package sollanex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.locale.Language;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

import thaumcraft.api.IWarpingGear;
import thaumcraft.api.aspects.Aspect;

import vazkii.botania.common.item.ManaTabletItem;

class ItemsTest extends GameTest {
    CraftingRecipe recipe;
    TransientCraftingContainer grid;

    @Override
    void configure() throws Exception {
        Files.createDirectories(dir.resolve("serverconfig"));
        Files.writeString(dir.resolve("serverconfig/sollanex-server.toml"), "oblivionStoneSoftCap = 3\noblivionStoneHardCap = 4\n");
    }

    List<ItemStack> inv() {
        return player.m_150109_().f_35974_;
    }

    ItemStack put(int slot, ItemStack stack) {
        inv().set(slot, stack);
        return stack;
    }

    ItemStack of(Relic relic) {
        return new ItemStack(SollaNex.item(relic));
    }

    ItemStack stone(String... filters) {
        ItemStack stone = of(Relic.OBLIVION_STONE);
        ListTag list = new ListTag();
        for (String f : filters) list.add(StringTag.m_129297_(f));
        stone.m_41784_().m_128365_("filters", list);
        return stone;
    }

    ItemStack dirt(int n) {
        return new ItemStack(Items.f_42329_, n);
    }

    /** Matches a fresh 3x3 grid as the crafting menu does: the result, or null when refused. */
    ItemStack craft(ItemStack... items) {
        recipe = (CraftingRecipe) game.server.m_129894_().m_44043_(SollaNex.id("oblivion_binding")).orElseThrow();
        grid = new TransientCraftingContainer(3, 3);
        for (int i = 0; i < items.length; i++) grid.m_6836_(i, items[i]);
        return recipe.m_5818_(grid, level) ? recipe.m_5874_(grid, game.server.m_206579_()) : null;
    }

    List<String> tooltip(ItemStack stack) {
        List<String> lines = stack.m_41651_(player, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
        for (String line : lines) assertFalse(line.matches("[a-z_]+\\.[\\w.]+"), line);
        return lines;
    }

    @Test
    void stoneVoidsItsFiltersEveryTenTicks() {
        ItemStack stone = put(0, stone("minecraft:dirt", "sollanex:oblivion_stone"));
        ItemStack other = put(1, of(Relic.OBLIVION_STONE));
        put(2, dirt(5));
        put(3, dirt(10));
        ItemStack diamond = put(4, new ItemStack(Items.f_42415_));
        use(true);
        game.tick(10);
        assertEquals(10, inv().get(3).m_41613_());
        use(true);
        game.tick(9);
        assertFalse(inv().get(2).m_41619_());
        game.tick(1);
        assertEquals(List.of(stone, other, ItemStack.f_41583_, ItemStack.f_41583_, diamond), inv().subList(0, 5));
        for (int mode : new int[] {1, 2, 0}) {
            use(false);
            assertEquals(mode, stone.m_41783_().m_128451_("mode"));
        }
    }

    @Test
    void modeOneKeepsTheLargestAndModeTwoWaitsForAFullInventory() {
        ItemStack stone = put(0, stone("minecraft:dirt"));
        stone.m_41783_().m_128405_("mode", 1);
        put(1, dirt(5));
        ItemStack big = put(2, dirt(10));
        game.tick(10);
        assertTrue(inv().get(1).m_41619_());
        stone.m_41783_().m_128405_("mode", 2);
        put(1, dirt(3));
        put(3, dirt(2));
        game.tick(10);
        assertEquals(2, inv().get(3).m_41613_());
        for (int i = 4; i < 36; i++) put(i, new ItemStack(Items.f_42415_));
        game.tick(10);
        assertTrue(inv().get(3).m_41619_());
        assertEquals(3, inv().get(1).m_41613_());
        assertSame(big, inv().get(2));
    }

    @Test
    void bindingRecipeAddsTheSampleAndReturnsContainers() {
        ItemStack bound = craft(stone(), new ItemStack(Items.f_42455_));
        assertEquals("minecraft:milk_bucket", OblivionRecipe.filters(bound).m_128778_(0));
        assertSame(Items.f_42446_, recipe.m_7457_(grid).get(1).m_41720_());
        assertTrue(recipe.m_7457_(grid).get(0).m_41619_());
        assertTrue(OblivionRecipe.filters(craft(bound)).isEmpty());
    }

    @Test
    void bindingRefusesDuplicatesExtrasAndAFullList() {
        ItemStack swift = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43612_);
        ItemStack bound = craft(stone(), swift);
        assertEquals("minecraft:potion|minecraft:swiftness", OblivionRecipe.filters(bound).m_128778_(0));
        assertEquals(2, OblivionRecipe.filters(craft(bound, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43614_))).size());
        assertNull(craft(bound, swift));
        assertNull(craft(stone(), stone()));
        assertNull(craft(stone(), swift, dirt(1)));
        assertNotNull(craft(stone("a:a", "b:b", "c:c"), dirt(1)));
        assertNull(craft(stone("a:a", "b:b", "c:c", "d:d"), dirt(1)));
    }

    @Test
    void paradoxSplitsItsCapAndMendsEveryTwentyTicks() {
        ItemStack sword = hold(Relic.PARADOX);
        ServerPlayer creative = game.player(level, 0.5, 64, 2);
        creative.m_143403_(GameType.CREATIVE);
        assertTrue(player.attack(creative));
        assertEquals(20, player.m_21223_());
        Zombie zombie = zombie(0.5, 64, 2);
        assertTrue(player.attack(zombie));
        assertEquals(20, 40 - zombie.m_21223_() - player.m_21223_(), 1e-3);
        sword.m_41721_(5);
        game.tick(39);
        assertEquals(4, sword.m_41773_());
    }

    @Test
    void terrorCrownTurnsMonstersAndMendsForManaOnTheHead() {
        ItemStack crown = of(Relic.TERROR_CROWN);
        player.m_150109_().f_35975_.set(3, crown);
        crown.m_41721_(3);
        ItemStack tablet = put(1, new ItemStack(ManaTabletItem.TABLET));
        ManaTabletItem.setMana(tablet, 450);
        Zombie ahead = zombie(0.5, 64, 4), aside = zombie(4, 64, 0.5);
        game.tick(9);
        assertNull(ahead.m_5448_());
        game.tick(1);
        assertSame(aside, ahead.m_5448_());
        assertSame(ahead, aside.m_5448_());
        assertTrue(ahead.m_21023_(MobEffects.f_19610_));
        assertFalse(aside.m_21023_(MobEffects.f_19610_));
        assertEquals(1, crown.m_41773_());
        assertEquals(50, ManaTabletItem.getMana(tablet));
    }

    @Test
    void gearValuesTheGameAndThaumcraftRead() {
        for (Relic relic : Relic.values()) {
            ItemStack s = of(relic);
            assertEquals(relic.warp, ((IWarpingGear) s.m_41720_()).getWarp(s, player));
            if (s.m_41720_() instanceof RelicBaubleItem b) {
                assertEquals(0, b.getRunicCharge(s));
                assertEquals(relic == Relic.ARCANUM ? 35 : 0, b.getVisDiscount(s, player, new Aspect("ignis")));
            }
        }
        ItemStack s = of(Relic.TERROR_CROWN);
        TerrorCrownItem crown = (TerrorCrownItem) s.m_41720_();
        assertFalse(crown.m_8120_(s) || crown.canApplyAtEnchantingTable(s, null) || crown.isBookEnchantable(s, s));
        assertTrue(crown.m_6832_(s, new ItemStack(Items.f_42417_)) && !crown.m_6832_(s, dirt(1)));
        assertTrue(crown.showNodes(s, player) && crown.showIngamePopups(s, player));
        assertEquals(EquipmentSlot.HEAD, crown.m_40402_());
        assertNotNull(getClass().getResource("/assets/sollanex/" + crown.getArmorTexture(s, player, EquipmentSlot.HEAD, null).substring(9)));
    }

    @Test
    void tooltipsShowEveryRelicAndItsState() {
        for (Relic relic : Relic.values())
            assertTrue(tooltip(of(relic)).contains(Language.m_128107_().m_118919_("tooltip.sollanex." + relic.id)), relic.id);
        ItemStack xp = of(Relic.XP_TOME), fate = of(Relic.FATE_TOME), amulet = of(Relic.OBLIVION_AMULET);
        xp.m_41784_().m_128356_("experience", 42);
        xp.m_41783_().m_128379_("active", true);
        xp.m_41783_().m_128379_("extract", true);
        fate.m_41784_().m_128405_("fate_cooldown", 200);
        amulet.m_41784_().m_128350_("damage", 3.5f);
        ItemStack mirror = hold(Relic.DIMENSIONAL_MIRROR);
        use(true);
        assertEquals(List.of("Stored: 42 points (giving)", "Cooldown: 10 s", "Stored damage: 3.5", "minecraft:overworld 0, 64, 0"),
                List.of(tooltip(xp).get(2), tooltip(fate).get(2), tooltip(amulet).get(2), tooltip(mirror).get(2)));
        ItemStack stone = stone("minecraft:dirt", "minecraft:potion|minecraft:swiftness", "gone:item", "minecraft:diamond");
        stone.m_41783_().m_128405_("mode", 2);
        stone.m_41783_().m_128379_("disabled", true);
        assertEquals(List.of("Mode: only when the inventory is full (off)", "Dirt", "Potion of Swiftness", "gone:item", "... and 1 more"),
                tooltip(stone).subList(2, 7));
    }
}
