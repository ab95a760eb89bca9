// The host's part only: starts the stand-in game with the mod and sneak-uses an XP Tome.
package example;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.Game;

import sollanex.ExperienceMath;
import sollanex.Relic;
import sollanex.SollaNex;

public final class Example {
    public static void main(String[] args) {
        // The game directory is the first argument when one is given, else target/example-game,
        // and the game starts with the SollaNex mod loaded.
        Game game = Game.start(SollaNex.class, Path.of(args.length > 0 ? args[0] : "target/example-game"));
        ServerPlayer player = game.player(game.server.m_129783_(), 0.5, 64, 0.5);
        player.m_6749_(10);
        ItemStack tome = new ItemStack(SollaNex.item(Relic.XP_TOME));
        player.m_21008_(InteractionHand.MAIN_HAND, tome);
        // Printing before and after the ticks shows the transfer as the change in the player's
        // points and in the tome's stored "experience" count.
        print("before", player, tome);
        // Sneak-use switches the tome on; it starts in absorb mode, so each tick draws up to 5 points.
        player.m_20260_(true);
        game.use(player, InteractionHand.MAIN_HAND);
        player.m_20260_(false);
        game.tick(20);
        print("after 20 ticks", player, tome);
    }

    private static void print(String when, ServerPlayer player, ItemStack tome) {
        // The total adds ExperienceMath.atLevel for the printed level to a rounded product of two
        // player values, so a player at level 16 with that product zero would print 352 points,
        // the value ExperienceMathTest pins down.
        long points = ExperienceMath.atLevel(player.f_36078_) + Math.round(player.f_36080_ * player.m_36323_());
        System.out.printf("%s: player level %d, %d points; tome stores %d points%n", when,
                player.f_36078_, points, tome.m_41784_().m_128454_("experience"));
    }
}
