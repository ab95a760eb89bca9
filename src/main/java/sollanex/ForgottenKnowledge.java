/*
 * Maps research keys to lists of item descriptions that, once a player has scanned them all, can
 * reveal that research. The map starts from the bundled JSON at class load and is replaced from
 * the data pack on each resource reload, which also drops the cached override map. currentTriggers
 * layers config overrides on top and caches the result against the override list it was built
 * from. tick periodically rolls a chance, gathers unknown research whose items are all scanned
 * plus Apotheosis via Botania's king_key advancement, and reveals one at random; the advancement
 * event reveals Apotheosis directly.
 */
package sollanex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.advancements.Advancement;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ResearchCatalogs;
import tc4revival.research.ScanIdentity;

public final class ForgottenKnowledge {
    /**
     * Written by the reload listener and read from player ticks; a load failure here makes class
     * initialization throw.
     */
    private static volatile Map<String, List<JsonObject>> triggers = load();
    /**
     * The override list that configured was last built from, compared by equality to detect config
     * changes.
     */
    private static List<String> lastOverrides = List.of();
    /**
     * Triggers with overrides applied; an empty map means not yet built, and reload resets it to
     * force a rebuild.
     */
    private static Map<String, List<JsonObject>> configured = Map.of();
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();

    private ForgottenKnowledge() {
    }

    private static Map<String, List<JsonObject>> load() {
        LinkedHashMap<String, List<JsonObject>> rules = new LinkedHashMap<>();
        // A missing resource makes requireNonNull throw, and that or any parse error is rethrown
        // wrapped in one IllegalStateException.
        try (InputStream inputStream = ForgottenKnowledge.class.getResourceAsStream(
                "/data/" + SollaNex.ID + "/forgotten_knowledge.json");
             InputStreamReader reader = new InputStreamReader(Objects.requireNonNull(inputStream),
                     StandardCharsets.UTF_8)) {
            rules.putAll(parse(JsonParser.parseReader(reader).getAsJsonObject()));
        } catch (Exception exception) {
            throw new IllegalStateException("Cannot load original forgotten knowledge triggers", exception);
        }
        return Collections.unmodifiableMap(rules);
    }

    /**
     * Every value must be an array of objects, each with an item string that parses to a resource
     * location, and one bad entry rejects the whole declaration. Entries are deep-copied into
     * immutable lists, so the result keeps no references into the parsed tree.
     */
    private static Map<String, List<JsonObject>> parse(JsonObject declaration) {
        LinkedHashMap<String, List<JsonObject>> rules = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : declaration.entrySet()) {
            ArrayList<JsonObject> complete = new ArrayList<>();
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                if (!item.has("item") || ResourceLocation.m_135820_(item.get("item").getAsString()) == null)
                    throw new JsonParseException("Invalid forgotten knowledge item for " + entry.getKey());
                complete.add(item.deepCopy());
            }
            rules.put(entry.getKey(), List.copyOf(complete));
        }
        return Collections.unmodifiableMap(rules);
    }

    public static void registerReload(AddReloadListenerEvent event) {
        event.addListener((ResourceManagerReloadListener) manager -> {
            // orElseThrow makes a data pack without this file fail the reload rather than silently
            // keep the old triggers.
            Resource resource = manager.m_213713_(SollaNex.id("forgotten_knowledge.json")).orElseThrow();
            try (BufferedReader reader = resource.m_215508_()) {
                triggers = parse(JsonParser.parseReader(reader).getAsJsonObject());
                lastOverrides = List.of();
                configured = Map.of();
            } catch (IOException exception) {
                throw new IllegalStateException("Cannot reload forgotten knowledge", exception);
            }
        });
    }

    /**
     * Each override has the form Research[ns:item,...] and replaces that research's whole list;
     * keys absent from original are rejected, so overrides never add research. A key without a
     * colon gets this mod's namespace, so "Foo[minecraft:stick, minecraft:dirt]" becomes
     * sollanex:Foo with two item objects, and "Foo[]" gives an empty list.
     */
    static Map<String, List<JsonObject>> withOverrides(Map<String, List<JsonObject>> original, List<String> overrides) {
        LinkedHashMap<String, List<JsonObject>> configured = new LinkedHashMap<>(original);
        for (String override : overrides) {
            int opening = override.indexOf('[');
            // opening <= 0 rejects both a missing bracket (-1) and an empty key before it (0).
            if (opening <= 0 || !override.endsWith("]"))
                throw new IllegalArgumentException("Expected ResearchKey[modid:item,...]: " + override);
            String research = override.substring(0, opening).trim();
            if (!research.contains(":"))
                research = SollaNex.ID + ":" + research;
            if (!original.containsKey(research))
                throw new IllegalArgumentException("Unknown forgotten knowledge research: " + research);
            ArrayList<JsonObject> items = new ArrayList<>();
            String content = override.substring(opening + 1, override.length() - 1).trim();
            if (!content.isEmpty()) {
                for (String itemId : content.split(",")) {
                    ResourceLocation id = ResourceLocation.m_135820_(itemId.trim());
                    // Unlike the data file, which only needs a parseable id, override items must
                    // exist in the item registry.
                    if (id == null || !ForgeRegistries.ITEMS.containsKey(id))
                        throw new IllegalArgumentException("Unknown trigger item: " + itemId);
                    JsonObject item = new JsonObject();
                    item.addProperty("item", id.toString());
                    items.add(item);
                }
            }
            configured.put(research, List.copyOf(items));
        }
        return Collections.unmodifiableMap(configured);
    }

    static Map<String, List<JsonObject>> currentTriggers() {
        if (!RelicsConfig.enabled("forgottenKnowledgeOverridingEnabled"))
            return triggers;
        List<String> overrides = RelicsConfig.knowledgeOverrides();
        if (configured.isEmpty() || !lastOverrides.equals(overrides)) {
            // lastOverrides is stored before trying, so a rejected list is logged once and not
            // re-parsed until the config changes, with triggers cached as the fallback.
            lastOverrides = List.copyOf(overrides);
            try {
                configured = withOverrides(triggers, overrides);
            } catch (IllegalArgumentException exception) {
                LOGGER.error("Rejected forgotten knowledge overrides; using data pack triggers", exception);
                configured = triggers;
            }
        }
        return configured;
    }

    public static void tick(ServerPlayer player) {
        double chance = RelicsConfig.value("revelationModifier");
        // A chance of 0 or less disables reveals; otherwise the check runs every 600/chance ticks
        // and then passes against min(1, 0.1 × chance). Chance 1 checks every 600 ticks at 0.1,
        // chance 2 every 300 ticks at 0.2, and max(1, …) keeps the modulus positive once chance
        // exceeds 600.
        if (chance <= 0.0 || player.f_19797_ % Math.max(1, (int) (600.0 / chance)) != 0)
            return;
        if (player.m_217043_().m_188500_() > Math.min(1.0, 0.1 * chance))
            return;
        KnowledgeSavedData store = KnowledgeSavedData.get(player.f_8924_);
        PlayerKnowledge snapshot = store.snapshot(player.m_20148_()).orElse(null);
        if (snapshot == null)
            return;
        ArrayList<String> remaining = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> trigger : currentTriggers().entrySet()) {
            String research = trigger.getKey();
            // Known research carries either the plain key or the @-prefixed marker that reveal
            // writes.
            if (snapshot.researchMarkers().contains(research) || snapshot.researchMarkers().contains("@" + research))
                continue;
            if (research.endsWith(":FalseJustice") && !RelicsConfig.enabled("falseJusticeEnabled")) continue;
            if (research.endsWith(":VoidGrimoire") && !RelicsConfig.enabled("voidGrimoireEnabled")) continue;
            // allMatch on an empty list is true, so a research with no trigger items becomes a
            // candidate as soon as it is unknown.
            if (trigger.getValue().stream().allMatch(wanted -> scanned(snapshot, wanted)))
                remaining.add(research);
        }
        // Apotheosis is a candidate through the king_key advancement rather than scanned items; a
        // null lookup skips it.
        Advancement kingKey = player.f_8924_.m_129889_().m_136041_(
                new ResourceLocation("botania", "challenge/king_key"));
        if (kingKey != null && player.m_8960_().m_135996_(kingKey).m_8193_()
                && !snapshot.researchMarkers().contains("@" + SollaNex.ID + ":Apotheosis")
                && !snapshot.researchMarkers().contains(SollaNex.ID + ":Apotheosis"))
            remaining.add(SollaNex.ID + ":Apotheosis");
        if (remaining.isEmpty()) return;
        // One candidate, picked at random, is revealed per successful roll.
        reveal(player, remaining.get(player.m_217043_().m_188503_(remaining.size())));
    }

    /**
     * Re-checks both markers so the advancement path and tick cannot reveal the same research
     * twice; otherwise it completes the @-prefixed key through progression, then sends the
     * revelation message and calls Relics.burst at the player's position.
     */
    static void reveal(ServerPlayer player, String research) {
        KnowledgeSavedData store = KnowledgeSavedData.get(player.f_8924_);
        PlayerKnowledge snapshot = store.snapshot(player.m_20148_()).orElse(null);
        if (snapshot != null && (snapshot.researchMarkers().contains(research)
                || snapshot.researchMarkers().contains("@" + research)))
            return;
        store.update(player.m_20148_(), player.m_217043_()::m_188503_, state -> {
            ResearchCatalogs.progression().completeTrusted(state, "@" + research, true);
            return null;
        });
        player.m_5661_(Component.m_237110_("message.sollanex.revelation",
                Component.m_237115_("tc.research_name." + research)), false);
        Relics.burst(player.m_9236_(), player.m_20182_());
    }

    public static void advancement(AdvancementEvent.AdvancementEarnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && event.getAdvancement().m_138327_().equals(
                new ResourceLocation("botania", "challenge/king_key")))
            reveal(player, SollaNex.ID + ":Apotheosis");
    }

    /**
     * An unregistered item or an nbt string that fails to parse counts as not scanned, leaving the
     * research hidden instead of failing the tick. The nbt is applied before building the scan
     * identity, so tagged variants must be scanned as such.
     */
    private static boolean scanned(PlayerKnowledge snapshot, JsonObject wanted) {
        ResourceLocation id = ResourceLocation.m_135820_(wanted.get("item").getAsString());
        if (id == null || !ForgeRegistries.ITEMS.containsKey(id)) return false;
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(id));
        if (wanted.has("nbt"))
            try {
                stack.m_41751_(net.minecraft.nbt.TagParser.m_129359_(wanted.get("nbt").getAsString()));
            } catch (com.mojang.brigadier.exceptions.CommandSyntaxException ignored) {
                return false;
            }
        return snapshot.scanned(PlayerKnowledge.ScanKind.OBJECT, ScanIdentity.item(stack));
    }
}
