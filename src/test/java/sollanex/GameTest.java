/*
 * Shared setup for the game tests. Before each test it writes the subclass's config text, if any,
 * into serverconfig/sollanex-server.toml under a fresh temporary directory. It then starts the
 * game there with the mod and spawns the client player at 0.5, 64, 0.5 in the overworld. Helpers
 * put relics in the hand, the inventory or Curios slots, add filled wands, spawn zombies and
 * perform one use, all on that player unless told otherwise.
 */
package sollanex;

import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.Game;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.CastingWandItem;

import top.theillusivec4.curios.api.CuriosApi;

/** The shared fixture: a fresh stand-in game with the mod, an overworld and one player (the client's). */
abstract class GameTest {
    @TempDir Path dir;
    Game game;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void startGame() throws Exception {
        // The file must exist before Game.start because the config is read while the game starts;
        // with no text nothing is written and defaults apply.
        if (!config().isEmpty())
            Files.writeString(Files.createDirectories(dir.resolve("serverconfig")).resolve("sollanex-server.toml"), config());
        game = Game.start(SollaNex.class, dir);
        level = game.server.m_129783_();
        player = game.player(level, 0.5, 64, 0.5);
    }

    /** The lines of the server config file the game starts with; none by default. */
    String config() {
        return "";
    }

    ItemStack of(Relic relic) {
        return new ItemStack(SollaNex.item(relic));
    }

    /** Replaces the loaded server config, as reading a changed file would. */
    void reconfigure(String toml) {
        // Takes effect at once for RelicsConfig readers, with no file written and no restart.
        RelicsConfig.SPEC.setConfig(new TomlParser().parse(toml));
    }

    ItemStack hold(Relic relic) {
        ItemStack stack = of(relic);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** A casting wand in the inventory holding this much centivis of every primal. */
    ItemStack wand(int centivis) {
        ItemStack wand = new ItemStack(CastingWandItem.WAND);
        // Each primal is set separately, so vis() of a fresh wand(n) is n times the number of
        // primals; in PassivesTest, wand(10000) reads back as 60000.
        for (Aspect aspect : TCAspects.catalog().primals()) CastingWandItem.WAND.setVis(wand, aspect, centivis);
        player.m_150109_().m_36054_(wand);
        return wand;
    }

    /** The centivis a wand holds, summed over the primals. */
    int vis(ItemStack wand) {
        return TCAspects.catalog().primals().stream().mapToInt(a -> CastingWandItem.WAND.vis(wand, a)).sum();
    }

    ItemStack carry(Relic relic) {
        ItemStack stack = of(relic);
        player.m_150109_().m_36054_(stack);
        return stack;
    }

    /** Puts the relic in the first slot of its Curios slot type. */
    ItemStack wear(ServerPlayer wearer, Relic relic) {
        ItemStack stack = of(relic);
        // Throws when the wearer has no Curios inventory; the index is always 0, so a second relic
        // of the same slot type takes the first one's place.
        CuriosApi.getCuriosInventory(wearer).resolve().orElseThrow().setEquippedCurio(relic.slot, 0, stack);
        return stack;
    }

    ServerLevel nether() {
        return game.server.m_129880_(Level.f_46429_);
    }

    Zombie zombie(double x, double y, double z) {
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6034_(x, y, z);
        level.m_7967_(zombie);
        return zombie;
    }

    boolean use(boolean sneaking) {
        player.m_20260_(sneaking);
        // Sneaking is set only for this one use and cleared afterwards, so later ticks run
        // unsneaking; the returned flag comes from the use's result.
        boolean used = game.use(player, InteractionHand.MAIN_HAND).m_19089_().m_19077_();
        player.m_20260_(false);
        return used;
    }
}
