/*
 * Checks the relic items' own behaviour in a running game: the oblivion stone's voiding and its
 * binding recipe, the paradox sword, the terror crown, and the text and values every relic shows.
 * The config caps stones at two filters, both held and listed, which the binding and tooltip tests
 * rely on. Helpers write stacks straight into inventory slots and build crafting grids, so tests
 * can read slot counts and recipe output directly.
 */
package sollanex;

import static org.junit.jupiter.api.Assertions.*;
import static sollanex.Relic.*;

import java.util.List;

import net.minecraft.locale.Language;
import net.minecraft.nbt.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

import thaumcraft.api.IWarpingGear;

import vazkii.botania.common.item.ManaTabletItem;

class ItemsTest extends GameTest {
    OblivionRecipe recipe;
    TransientCraftingContainer grid;

    @Override
    String config() {
        return "oblivionStoneSoftCap = 2\noblivionStoneHardCap = 2";
    }

    /**
     * Writes into the inventory's slot list by index with no merging, so the test decides exactly
     * where each stack sits.
     */
    ItemStack put(int slot, ItemStack stack) {
        player.m_150109_().f_35974_.set(slot, stack);
        return stack;
    }

    void dirt(int slot, int n) {
        put(slot, new ItemStack(Items.f_42329_, n));
    }

    int count(int slot) {
        return player.m_150109_().f_35974_.get(slot).m_41613_();
    }

    /**
     * Filters are stored as a string list under "filters"; entries need not name real items, as
     * the "a", "b" and "d" filters show.
     */
    ItemStack stone(String... filters) {
        var stone = of(OBLIVION_STONE);
        var list = new ListTag();
        for (var f : filters) list.add(StringTag.m_129297_(f));
        stone.m_41784_().m_128365_("filters", list);
        return stone;
    }

    /**
     * Fills grid slots in argument order and returns the result, or null when the recipe does not
     * match; recipe and grid stay set so the test can ask for the remaining items.
     */
    ItemStack craft(ItemStack... items) {
        recipe = (OblivionRecipe) game.server.m_129894_().m_44043_(SollaNex.id("oblivion_binding")).orElseThrow();
        grid = new TransientCraftingContainer(3, 3);
        for (int i = 0; i < items.length; i++) grid.m_6836_(i, items[i]);
        return recipe.m_5818_(grid, level) ? recipe.m_5874_(grid, null) : null;
    }

    List<String> tooltip(ItemStack stack) {
        var lines = stack.m_41651_(player, null).stream().map(c -> c.getString()).toList();
        // A line shaped like a bare translation key, such as tooltip.sollanex.x, fails the test,
        // which catches untranslated text.
        for (var line : lines) assertFalse(line.matches("[a-z_]+\\.[\\w.]+"), line);
        return lines;
    }

    @Test
    void stoneVoidsPerModeEveryTenTicks() {
        put(0, stone("minecraft:dirt", "sollanex:oblivion_stone"));
        dirt(1, 5);
        dirt(2, 10);
        use(true);
        game.tick(19);
        use(true);
        use(false);
        game.tick(1);
        assertEquals(0, count(1));
        use(false);
        dirt(1, 3);
        dirt(3, 4);
        game.tick(10);
        assertEquals(3, count(1));
        for (int i = 4; i < 36; i++) put(i, new ItemStack(Items.f_42415_));
        game.tick(10);
        // With slots 4 to 35 filled, slot 1's three dirt are voided while slot 2 keeps 10 and slot
        // 3 keeps 4.
        assertEquals(List.of(0, 10, 4), List.of(count(1), count(2), count(3)));
        use(false);
        game.tick(9);
        // Nine ticks later slot 2 is unchanged; it empties only on the tenth.
        assertEquals(10, count(2));
        game.tick(1);
        assertEquals(List.of(1, 0), List.of(count(0), count(2)));
    }

    @Test
    void bindingAddsClearsAndRefuses() {
        var swift = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43612_);
        var bound = craft(stone(), new ItemStack(Items.f_42455_));
        // A milk bucket binds as its item id, and the remainder leaves the stone's slot empty
        // while returning a bucket in the next slot.
        assertEquals("{filters:[\"minecraft:milk_bucket\"]}", "" + bound.m_41783_());
        assertEquals("[0 minecraft:air, 1 minecraft:bucket]", "" + recipe.m_7457_(grid).subList(0, 2));
        // A bound stone alone in the grid crafts to one with an empty tag, clearing its filters.
        assertEquals("{}", "" + craft(bound).m_41783_());
        bound = craft(stone(), swift);
        // A potion binds as item|potion, so swiftness and strength count as different filters and
        // strength becomes the second.
        assertEquals("minecraft:potion|minecraft:strength", OblivionRecipe.filters(craft(bound, PotionUtils.m_43549_(swift.m_41777_(), Potions.f_43614_))).m_128778_(1));
        // Refused in turn: a filter already bound, two stones, two extra items, and a stone
        // already at the cap of two.
        assertNull(craft(bound, swift));
        assertNull(craft(stone(), stone()));
        assertNull(craft(stone(), swift, swift));
        assertNull(craft(stone("a", "b"), swift));
    }

    @Test
    void paradoxSplitsItsCapAndMendsEveryTwentyTicks() {
        var sword = hold(PARADOX);
        var zombie = zombie(0.5, 64, 2);
        assertTrue(player.attack(zombie));
        // Damage dealt plus damage taken equals the 20 cap, since both sides start at 20 health,
        // 40 in total.
        assertEquals(20, 40 - zombie.m_21223_() - player.m_21223_(), 1e-3);
        var creative = game.player(level, 0.5, 64, -2);
        creative.m_143403_(GameType.CREATIVE);
        float health = player.m_21223_();
        player.f_19802_ = 0;
        assertTrue(player.attack(creative));
        // Hitting a creative player costs the attacker nothing.
        assertEquals(health, player.m_21223_());
        sword.m_41721_(5);
        game.tick(39);
        // After 39 ticks, damage 5 is down to 4, one repair at the twentieth tick.
        assertEquals(4, sword.m_41773_());
    }

    @Test
    void terrorCrownTurnsMonstersAndMendsForManaOnTheHead() {
        var crown = of(TERROR_CROWN);
        var tablet = put(1, new ItemStack(ManaTabletItem.TABLET));
        player.m_150109_().f_35975_.set(3, crown);
        crown.m_41721_(3);
        ManaTabletItem.setMana(tablet, 450);
        var ahead = zombie(0.5, 64, 4);
        var aside = zombie(4, 64, 0.5);
        game.tick(10);
        // Each zombie now targets the other, crown damage goes from 3 to 1, and the tablet from
        // 450 to 50: two repairs at 200 mana each.
        assertEquals(List.of(aside, ahead, 1, 50), List.of(ahead.m_5448_(), aside.m_5448_(), crown.m_41773_(), ManaTabletItem.getMana(tablet)));
        assertTrue(ahead.m_21023_(MobEffects.f_19610_) && !aside.m_21023_(MobEffects.f_19610_));
        var item = crown.m_41720_();
        assertTrue(item.m_6832_(crown, new ItemStack(Items.f_42417_)) && !item.m_6832_(crown, crown));
        // The armour texture must exist as a resource once its namespace colon is turned into a
        // folder separator.
        assertNotNull(getClass().getResource("/assets/" + item.getArmorTexture(crown, player, null, null).replace(':', '/')));
    }

    @Test
    void everyRelicHasItsTooltipLineAndThaumcraftValues() {
        for (var relic : Relic.values()) {
            var s = of(relic);
            // The second tooltip line is the translated tooltip.sollanex.<id> text, warp matches
            // the enum, and among baubles only ARCANUM gives a vis discount, of 35.
            assertEquals(Language.m_128107_().m_118919_("tooltip.sollanex." + relic.id), tooltip(s).get(1));
            assertEquals(relic.warp, ((IWarpingGear) s.m_41720_()).getWarp(s, player));
            if (s.m_41720_() instanceof RelicBaubleItem b)
                assertEquals(List.of(0, relic == ARCANUM ? 35 : 0), List.of(b.getRunicCharge(s), b.getVisDiscount(s, player, null)));
        }
    }

    @Test
    void tooltipsShowTheRelicsState() {
        hold(DIMENSIONAL_MIRROR);
        use(true);
        put(1, of(XP_TOME)).m_41784_().m_128356_("experience", 42);
        put(2, of(FATE_TOME)).m_41784_().m_128405_("fate_cooldown", 200);
        put(3, of(OBLIVION_AMULET)).m_41784_().m_128350_("damage", 3.5f);
        // The third lines show state; a fate cooldown of 200 ticks reads as 10 s, at 20 ticks a
        // second.
        assertEquals(List.of("minecraft:overworld 0, 64, 0", "Stored: 42 points (off)", "Cooldown: 10 s", "Stored damage: 3.5"),
                player.m_150109_().f_35974_.subList(0, 4).stream().map(s -> tooltip(s).get(2)).toList());
        put(0, stone("minecraft:potion|minecraft:swiftness", "minecraft:dirt", "d"));
        use(true);
        use(false);
        // With the soft cap at 2, two filters are listed and the third is only counted; the potion
        // filter shows by its potion name.
        assertEquals(List.of("Mode: keep the largest stack (off)", "Potion of Swiftness", "Dirt", "... and 1 more"),
                tooltip(player.m_21205_()).subList(2, 6));
    }
}
