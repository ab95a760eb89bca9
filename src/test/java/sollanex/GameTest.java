package sollanex;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.Game;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The shared fixture: a fresh stand-in game with the mod, an overworld and one player (the client's). */
abstract class GameTest {
    @TempDir Path dir;
    Game game;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void startGame() throws Exception {
        configure();
        game = Game.start(SollaNex.class, dir);
        level = game.server.m_129783_();
        player = game.player(level, 0.5, 64, 0.5);
    }

    /** Runs before the game starts, for tests that write files into the game dir. */
    void configure() throws Exception {
    }

    ItemStack hold(Relic relic) {
        ItemStack stack = new ItemStack(SollaNex.item(relic));
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    boolean use(boolean sneaking) {
        player.m_20260_(sneaking);
        boolean used = game.use(player, InteractionHand.MAIN_HAND).m_19089_().m_19077_();
        player.m_20260_(false);
        return used;
    }
}
