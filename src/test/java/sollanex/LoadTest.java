/*
 * Checks that starting the game loads the mod fully. Every relic item, the creative tab, the spell
 * entity, the oblivion recipe serializer and the sounds are registered under the mod's namespace.
 * The server config file written by the fixture is read, and event subscribers are attached to the
 * game bus.
 */
package sollanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import thaumcraft.api.research.ResearchCategories;

class LoadTest extends GameTest {
    @Override
    String config() {
        // One changed number and one disabled flag show that both kinds are read from the file.
        return "paradoxDamageCap = 30.0\nvoidGrimoireEnabled = false\n";
    }

    @Test
    void registersEveryPartOfTheMod() {
        for (Relic relic : Relic.values())
            assertEquals(SollaNex.id(relic.id), ForgeRegistries.ITEMS.getKey(SollaNex.item(relic)));
        CreativeModeTab tab = SollaNex.TABS.getEntries().iterator().next().get();
        List<Item> listed = tab.m_260957_().stream().map(ItemStack::m_41720_).toList();
        // The tab lists relics in enum order, leaving out only GHASTLY_SKULL.
        assertEquals(Arrays.stream(Relic.values()).filter(relic -> relic != Relic.GHASTLY_SKULL).map(SollaNex::item).toList(), listed);
        assertSame(RelicProjectiles.SPELL.get(), ForgeRegistries.ENTITY_TYPES.getValue(SollaNex.id("spell")));
        assertSame(OblivionRecipe.TYPE.get(), ForgeRegistries.RECIPE_SERIALIZERS.getValue(SollaNex.id("oblivion_binding")));
        for (String sound : List.of("discharge", "lunar_flare", "starfall", "void_charge"))
            assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(SollaNex.id(sound)), sound);
    }

    @Test
    void readsTheServerConfigFileAndEnablementFollowsIt() {
        assertEquals(30.0, RelicsConfig.value("paradoxDamageCap"));
        assertEquals(1.0, RelicsConfig.value("revelationModifier"));
        // Research enablement follows the flags: disabled Void Grimoire reads false, and False
        // Justice keeps its default true.
        assertEquals(Boolean.FALSE, ResearchCategories.enabled("sollanex:VoidGrimoire"));
        assertEquals(Boolean.TRUE, ResearchCategories.enabled("sollanex:FalseJustice"));
    }

    @Test
    void subscribersHearTheGameBus() {
        // RelicsEvents.death cancels a carrier's death through the Omega Core.
        carry(Relic.OMEGA_CORE);
        player.m_6469_(player.m_269291_().m_269425_(), 1000);
        // The carrier survives 1000 damage and is left at one health.
        assertTrue(player.m_6084_());
        assertEquals(1.0F, player.m_21223_());
    }
}
