/*
 * Builds the mod's server config spec in a static block and serves its values by string key. Each
 * key is registered with a default, and numbers also with an allowed range, through one of three
 * helpers. The same helper files the resulting ConfigValue into a per-kind table keyed by name.
 * value, enabled and integer look the key up in the matching table and throw on a key that was
 * never defined there. The knowledge overrides list is the one entry kept outside the tables. SPEC
 * is built only after every define call has run.
 */
package sollanex;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

/**
 * The SERVER config (serverconfig/sollanex-server.toml). Every key sits at the top level and is
 * defined once, in one table per kind; a value reads as its default until the file is loaded.
 */
public final class RelicsConfig {
    /**
     * One builder shared by every define call; anything defined on it after build at the end of
     * the static block would not be part of SPEC.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * A LinkedHashMap keeps keys in definition order; a key put twice would replace the earlier
     * entry in the table.
     */
    private static final Map<String, ConfigValue<Double>> VALUES = new LinkedHashMap<>();
    /**
     * Each kind has its own table, so enabled("paradoxDamageCap") throws even though that key
     * exists as a number.
     */
    private static final Map<String, ConfigValue<Boolean>> FLAGS = new LinkedHashMap<>();
    private static final Map<String, ConfigValue<Integer>> INTEGERS = new LinkedHashMap<>();
    /**
     * Entries read "Key[modid:item,...]"; ForgottenKnowledge checks them and falls back to the
     * data pack triggers when one is bad.
     */
    private static final ConfigValue<List<? extends String>> KNOWLEDGE_OVERRIDES;
    /**
     * Built last in the static block; GameTest.reconfigure swaps the config behind it, which is
     * how tests change values while the game runs.
     */
    public static final ForgeConfigSpec SPEC;

    static {
        // Chances, compared with a random roll in [0, 1).
        number("nebulousCoreDodgeChance", 0.25, 0.0, 1.0);
        number("darkSunRingDeflectChance", 0.15, 0.0, 1.0);
        // Damage limits and shares. A negative aegis reduction raises the damage instead.
        number("darkSunRingDamageCap", 100.0, 0.0, 1.0E6);
        // The range runs from -10 up to 1, so -10 bounds how far a negative value can raise damage
        // and 1 is the largest reduction.
        number("ancientAegisDamageReduction", 0.25, -10.0, 1.0);
        number("paradoxDamageCap", 20.0, 0.0, 10000.0);
        number("chaosTomeDamageCap", 20.0, 0.0, 10000.0);
        // Spell damage. MIN and MAX pairs also work swapped.
        number("telekinesisTomeDamageMIN", 4.0, 0.0, 10000.0);
        number("telekinesisTomeDamageMAX", 10.0, 0.0, 10000.0);
        number("nuclearFuryDamageMIN", 4.0, 0.0, 10000.0);
        number("nuclearFuryDamageMAX", 8.0, 0.0, 10000.0);
        number("crimsonSpellDamageMIN", 8.0, 0.0, 10000.0);
        number("crimsonSpellDamageMAX", 16.0, 0.0, 10000.0);
        number("eldritchSpellDamage", 10.0, 0.0, 10000.0);
        number("eldritchSpellDamageEx", 20.0, 0.0, 10000.0);
        number("damageApotheosisDirect", 12.0, 0.0, 10000.0);
        number("damageApotheosisImpact", 6.0, 0.0, 10000.0);
        number("damageLunarFlareDirect", 8.0, 0.0, 10000.0);
        number("damageLunarFlareImpact", 4.0, 0.0, 10000.0);
        number("damageThunderpealDirect", 12.0, 0.0, 10000.0);
        number("damageThunderpealBolt", 6.0, 0.0, 10000.0);
        // Vis cost multipliers; 1 charges the base costs.
        for (String key : List.of("fateTomeVisMult", "telekinesisTomeVisMult",
                "nuclearFuryVisMult", "crimsonSpellVisMult", "eldritchSpellVisMult",
                "lunarFlaresVisMult", "discordTomeVisMult", "soulTomeVisMult",
                "weatherStoneVisMult", "apotheosisVisMult", "chaosTomeVisMult",
                "thunderpealVisMult", "overthrowerVisMult", "voidGrimoireVisMult",
                "oblivionAmuletVisMult", "deificAmuletVisMult", "obeliskDrainerVisMult",
                "dormantArcanumVisMult"))
            number(key, 1.0, 0.0, 1000.0);
        // Rates and divisors. A revelation modifier of 0 or less turns revelations off.
        number("arcanumGenRate", 1.0, 0.0, 1000.0);
        number("revelationModifier", 1.0, 0.0, 1000.0);
        number("soulTomeDivisor", 10.0, 0.0, 1000.0);
        // Mining charms: dig speed added to 1, block reach added.
        number("miningCharmBoost", 0.5, 0.0, 100.0);
        number("advancedMiningCharmBoost", 1.0, 0.0, 100.0);
        number("miningCharmReach", 1.0, 0.0, 100.0);
        number("advancedMiningCharmReach", 2.0, 0.0, 100.0);
        // Gaia guardian radii. The code caps the check at 64; a negative one disables it, and a
        // negative notification radius tells every player.
        number("guardianAntiAbuseRadius", 12.0, -1024.0, 1024.0);
        number("guardianNotificationRadius", 64.0, -1024.0, 1024.0);

        // Features and their options.
        flag("falseJusticeEnabled", true);
        flag("voidGrimoireEnabled", true);
        flag("interdimensionalMirror", true);
        flag("telekinesisOnPlayers", false);
        flag("altTelekinesisAlgorithm", false);
        flag("darkSunRingHealLimit", true);
        flag("deificAmuletEffectImmunity", true);
        flag("deificAmuletOnlyNegatesDebuffs", true);
        flag("deificAmuletInvincibility", true);
        flag("outerLandsAntiAbuseEnabled", true);
        flag("forgottenKnowledgeOverridingEnabled", false);

        // Fate tome cooldown bounds in seconds, in either order; a max of 0 leaves no cooldown.
        whole("fateTomeCooldownMIN", 60, 0, 100000);
        whole("fateTomeCooldownMAX", 120, 0, 100000);
        // Ticks between checks; values below 1 count as 1.
        whole("outerLandsCheckrate", 20, 0, 72000);
        whole("shinyStoneCheckrate", 20, 0, 72000);
        // Oblivion stone: filters it can hold and filters its tooltip lists.
        whole("oblivionStoneHardCap", 256, 0, 4096);
        whole("oblivionStoneSoftCap", 64, 0, 4096);

        // The default is an empty list, and the validator only checks that each element is a
        // String, so malformed entries still load.
        KNOWLEDGE_OVERRIDES = BUILDER.defineList("forgottenKnowledgeOverrides", List.of(),
                entry -> entry instanceof String);
        // Every define must come before this call.
        SPEC = BUILDER.build();
    }

    private RelicsConfig() {
    }

    private static void number(String key, double value, double min, double max) {
        VALUES.put(key, BUILDER.defineInRange(key, value, min, max));
    }

    private static void flag(String key, boolean value) {
        FLAGS.put(key, BUILDER.define(key, value));
    }

    private static void whole(String key, int value, int min, int max) {
        INTEGERS.put(key, BUILDER.defineInRange(key, value, min, max));
    }

    /**
     * A key that is not in the table is a programming error, so it throws rather than guessing.
     */
    private static <T> T get(Map<String, ConfigValue<T>> table, String key) {
        // Null means the key was never defined in this table, either misspelt or defined under
        // another kind.
        ConfigValue<T> value = table.get(key);
        if (value == null) throw new IllegalArgumentException("Unknown config key: " + key);
        // Returns the loaded value, or the default while no file has been loaded; the callers
        // below unbox this result.
        return value.get();
    }

    public static double value(String key) {
        return get(VALUES, key);
    }

    public static boolean enabled(String key) {
        return get(FLAGS, key);
    }

    public static int integer(String key) {
        return get(INTEGERS, key);
    }

    public static List<String> knowledgeOverrides() {
        // List.copyOf gives an unmodifiable copy, so callers cannot alter the config's own list
        // through it.
        return List.copyOf(KNOWLEDGE_OVERRIDES.get());
    }
}
