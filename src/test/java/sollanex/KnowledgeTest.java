/*
 * Tests how forgotten-knowledge research is revealed. Scans recorded in KnowledgeSavedData mark
 * items as known. On server ticks, a player who has scanned every trigger item of a research gains
 * its marker and a chat message. Each test raises revelationModifier to 10 so rolls succeed every
 * 60 ticks, then varies the triggers through a data pack, the override list or the enable flags.
 */
package sollanex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ScanIdentity;

class KnowledgeTest extends GameTest {
    // At revelationModifier 10 a roll succeeds every 60 ticks.
    void config(String toml) {
        // revelationModifier is put in front of every text, so no test runs at the default rate.
        reconfigure("revelationModifier = 10.0\n" + toml);
    }

    void override(String list) {
        // The list text is spliced in raw, so callers pass TOML literals in single quotes.
        config("forgottenKnowledgeOverridingEnabled = true\nforgottenKnowledgeOverrides = [" + list + "]");
    }

    ItemStack stack(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
    }

    void scan(ServerPlayer who, ItemStack stack) {
        KnowledgeSavedData.get(game.server).recordScan(who.m_20148_(), PlayerKnowledge.ScanKind.OBJECT, ScanIdentity.item(stack));
    }

    void scan(String... ids) {
        for (String id : ids) scan(player, stack(id));
    }

    Set<String> markers(ServerPlayer who) {
        return KnowledgeSavedData.get(game.server).snapshot(who.m_20148_()).orElseThrow().researchMarkers();
    }

    @Test
    void revealsResearchWithAllTriggersScanned() {
        config("");
        scan("gold_ingot");
        game.tick(60);
        // Gold alone reveals nothing.
        assertEquals(Set.of(), markers(player));
        scan("diamond");
        game.tick(59);
        assertEquals(Set.of(), markers(player));
        game.tick(1);
        // The reveal comes on the 60th tick after the diamond scan, not the 59th, which shows
        // False Justice needs both gold and diamond.
        assertEquals(Set.of("@sollanex:FalseJustice"), markers(player));
        assertEquals("Forgotten knowledge revealed: False Justice", player.messages.get(0).getString());
    }

    @Test
    void dataPackReplacesTriggersOnReload() throws Exception {
        var file = dir.resolve("datapacks/p/data/sollanex/forgotten_knowledge.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"sollanex:VoidGrimoire\": [{\"item\": \"minecraft:stick\", \"nbt\": \"{Charged:1b}\"}]}");
        // The game is started again so the new pack is read at start.
        startGame();
        config("");
        scan("gold_ingot", "diamond", "stick");
        game.tick(60);
        // The pack replaces the whole trigger table: the plain stick does not match {Charged:1b},
        // and False Justice is not revealed either, though gold and diamond are scanned.
        assertEquals(Set.of(), markers(player));
        var charged = stack("stick");
        charged.m_41784_().m_128379_("Charged", true);
        scan(player, charged);
        game.tick(60);
        assertEquals(Set.of("@sollanex:VoidGrimoire"), markers(player));
    }

    @Test
    void kingKeyRevealsApotheosisWhenEarnedOrOnTick() {
        config("");
        var kingKey = game.advancement("botania:challenge/king_key");
        ServerPlayer other = game.player(level, 2, 64, 2);
        scan(other, stack("stick"));
        // Progress loaded from a save: no earn event.
        other.m_8960_().m_135996_(kingKey).m_8196_("code_triggered");
        player.m_8960_().m_135988_(kingKey, "code_triggered");
        // The player who earns the advancement gets the marker at once; the other, whose progress
        // was loaded without an event, gets it only at the next 60-tick roll.
        assertEquals(Set.of("@sollanex:Apotheosis"), markers(player));
        assertEquals(Set.of(), markers(other));
        game.tick(60);
        assertEquals(Set.of("@sollanex:Apotheosis"), markers(other));
        // A single message, so the tick did not reveal it to the first player again.
        assertEquals(1, player.messages.size());
    }

    @Test
    void overridesApplyAndABadListFallsBack() {
        scan("gold_ingot", "diamond", "stick");
        override("'VoidGrimoire[]', 'Nothing[]'");
        game.tick(120);
        // A list naming an unknown research is bad as a whole, so the pack's triggers stay in
        // force and only False Justice appears after two rolls.
        assertEquals(Set.of("@sollanex:FalseJustice"), markers(player));
        override("'VoidGrimoire[]', 'FalseJustice[minecraft:nothing]'");
        game.tick(60);
        // An unknown item id is also bad, so VoidGrimoire[], which would need no scans, stays
        // hidden.
        assertEquals(Set.of("@sollanex:FalseJustice"), markers(player));
        // The later entry wins; dirt is not scanned.
        override("'VoidGrimoire[minecraft:dirt]', 'VoidGrimoire[]'");
        game.tick(60);
        assertEquals(Set.of("@sollanex:FalseJustice", "@sollanex:VoidGrimoire"), markers(player));
    }

    @Test
    void disabledResearchesAreSkipped() {
        config("falseJusticeEnabled = false\nvoidGrimoireEnabled = false");
        scan("gold_ingot", "diamond", "stick", "dirt");
        game.tick(120);
        // Every trigger item is scanned, yet two rolls reveal nothing while both researches are
        // off.
        assertEquals(Set.of(), markers(player));
    }
}
