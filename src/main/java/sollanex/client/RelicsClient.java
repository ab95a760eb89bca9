/*
 * Client-side wiring for the relics: it registers a key binding and the projectile renderer on the
 * mod bus and draws beam messages as lines of dust particles. On the game bus, the nested Input
 * class turns input into Action messages for the server, with action 0 coming from the custom key
 * and action 1 coming from telekinesis tome input. It also rewrites movement input while the soul
 * or telekinesis tome is in use.
 */
package sollanex.client;

import com.mojang.blaze3d.platform.InputConstants;

import sollanex.Relic;
import sollanex.RelicProjectiles;
import sollanex.Relics;
import sollanex.RelicsConfig;
import sollanex.RelicsNetwork;
import sollanex.SollaNex;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = SollaNex.ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class RelicsClient {
	// 86 is the V key
	private static final KeyMapping DISCORD = new KeyMapping("key.sollanex.discord", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, 86, "key.categories.sollanex");

	@SubscribeEvent public static void keys(RegisterKeyMappingsEvent event) {
		event.register(DISCORD);
	}

	@SubscribeEvent public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(RelicProjectiles.SPELL.get(), RelicProjectileRenderer::new);
	}

	/**
	 * Samples about eight particles per block along the segment. A 10-block beam gives 80 steps
	 * and so 81 points.
	 */
	public static void beam(RelicsNetwork.Beam message) {
		var minecraft = Minecraft.m_91087_();
		var level = minecraft.f_91073_;
		// With no client level loaded there is nowhere to spawn particles.
		if (level == null) return;
		var delta = message.to().m_82546_(message.from());
		double length = delta.m_82553_();
		// This rejects NaN and infinite lengths as well as anything over 256 blocks, which also
		// keeps the step count bounded.
		if (!Double.isFinite(length) || length > 256) return;
		int steps = Math.max(1, Math.min(512, (int)(length * 8)));
		int color = message.color();
		var particle = new DustParticleOptions(new Vector3f(((color >> 16) & 255) / 255f, ((color >> 8) & 255) / 255f, (color & 255) / 255f), 0.45f);
		var camera = minecraft.f_91063_.m_109153_().m_90583_();
		for (int i = 0; i <= steps; i++) {
			var point = message.from().m_82549_(delta.m_82490_((double) i / steps));
			// Compares squared distances so no square root is needed, and skips points within 1.5
			// blocks of the camera.
			if (point.m_82557_(camera) < 1.5 * 1.5) continue;
			// The jitter is zero at both ends and peaks at 0.12 midway, so the beam stays pinned
			// to its endpoints.
			double wobble = Math.sin((double) i / steps * Math.PI) * 0.12;
			level.m_7106_(particle,
				point.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * wobble,
				point.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * wobble,
				point.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * wobble,
				0, 0, 0);
		}
	}

	@Mod.EventBusSubscriber(modid = SollaNex.ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
	public static final class Input {
		/**
		 * The START phase only handles the telekinesis tome and returns; the custom key is read
		 * only in the END phase.
		 */
		@SubscribeEvent public static void tick(TickEvent.ClientTickEvent event) {
			var mc = Minecraft.m_91087_();
			if (event.phase == TickEvent.Phase.START) {
				if (mc.f_91074_ != null && mc.f_91080_ == null && mc.f_91074_.m_6117_() && Relics.is(mc.f_91074_.m_21211_(), Relic.TELEKINESIS_TOME))
					while (mc.f_91066_.f_92096_.m_90859_())
						RelicsNetwork.CHANNEL.sendToServer(new RelicsNetwork.Action(1));
				return;
			}
			// Presses are consumed even when the condition fails, so they do not pile up and fire
			// later.
			while (DISCORD.m_90859_())
				if (mc.f_91074_ != null && mc.f_91080_ == null)
					RelicsNetwork.CHANNEL.sendToServer(new RelicsNetwork.Action(0));
		}

		@SubscribeEvent public static void click(InputEvent.InteractionKeyMappingTriggered event) {
			var mc = Minecraft.m_91087_();
			if (event.isAttack() && mc.f_91074_ != null && mc.f_91080_ == null && Relics.is(mc.f_91074_.m_21205_(), Relic.TELEKINESIS_TOME)) {
				// Cancelling the event and suppressing the swing replace the normal attack with a
				// single action 1 message.
				event.setCanceled(true);
				event.setSwingHand(false);
				RelicsNetwork.CHANNEL.sendToServer(new RelicsNetwork.Action(1));
			}
		}

		@SubscribeEvent public static void movement(MovementInputUpdateEvent event) {
			if (event.getEntity().m_6117_() && Relics.is(event.getEntity().m_21211_(), Relic.SOUL_TOME)) {
				// Zeroes both movement axes while the soul tome is in use.
				event.getInput().f_108566_ = 0;
				event.getInput().f_108567_ = 0;
			}
			// Independent of the check above. Skipped when altTelekinesisAlgorithm is enabled or
			// when the player is riding something.
			if (event.getEntity().m_6117_() && Relics.is(event.getEntity().m_21211_(), Relic.TELEKINESIS_TOME) && !RelicsConfig.enabled("altTelekinesisAlgorithm") && !event.getEntity().m_20159_()) {
				// Scales both movement axes by five, so a full input of 1 becomes 5.
				event.getInput().f_108566_ *= 5;
				event.getInput().f_108567_ *= 5;
			}
		}
	}
}
