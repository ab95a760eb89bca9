/*
 * Draws relic projectiles as single textured quads. BABYLON projectiles show a numbered weapon
 * texture turned toward their direction of travel, fade in over 10 ticks and add a spinning
 * overlay during their first 20 ticks. Every other kind is a tinted glow sprite turned by the
 * orientation from f_114476_ and sized by its kind.
 */
package sollanex.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import sollanex.RelicProjectile;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public final class RelicProjectileRenderer extends EntityRenderer<RelicProjectile> {
	
	public RelicProjectileRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override public ResourceLocation m_5478_(RelicProjectile entity) {
		// The variant number is appended to the path, so variant 3 yields gate_weapon_3.png.
		return entity.kind() == RelicProjectile.Kind.BABYLON ? new ResourceLocation("botania","textures/item/gate_weapon_" + entity.variant() + ".png") : new ResourceLocation("minecraft", "textures/particle/glow.png");
	}

	@Override public void m_7392_(RelicProjectile entity, float yaw, float tick, PoseStack pose, MultiBufferSource source, int light) {
		pose.m_85836_();
		if (entity.kind() == RelicProjectile.Kind.BABYLON) {
			var vel = entity.m_20184_();
			// Yaw is taken from the horizontal velocity, so a velocity of (1, 0, 0) gives atan2(1,
			// 0) = 90 degrees.
			pose.m_252781_(Axis.f_252436_.m_252977_((float)Math.toDegrees(Math.atan2(vel.f_82479_, vel.f_82481_))));
			pose.m_252781_(Axis.f_252403_.m_252977_(45));
			pose.m_85841_(1.5f, 1.5f, 1.5f);
			// At age 5 with a partial tick of 0.5, opacity is 0.55; it reaches 1 at age 10 and is
			// capped there.
			float opacity = Math.min(1f, (entity.f_19797_ + tick) / 10f);
			quad(pose, source, m_5478_(entity), 0xffffff, opacity);
			if (entity.f_19797_ < 20) {
				// Turns 9 degrees per tick, which is 180 degrees by the time the overlay stops at
				// age 20.
				pose.m_252781_(Axis.f_252403_.m_252977_((entity.f_19797_ + tick) * 9f));
				pose.m_85841_(2f, 2f, 2f);
				// Pushes the overlay off the weapon quad's plane so the two are not drawn at the
				// same depth.
				pose.m_85837_(0, 0, 0.1);
				quad(pose, source, new ResourceLocation("botania", "textures/misc/babylon.png"), 0xffffff, opacity);
			}
		} else {
			pose.m_252781_(f_114476_.m_253208_());
			// CRIMSON uses 0.6, LUNAR uses 0.8 and every other non-BABYLON kind uses 0.3.
			float scale = entity.kind() == RelicProjectile.Kind.CRIMSON ? 0.6f : entity.kind() == RelicProjectile.Kind.LUNAR ? 0.8f : 0.3f;
			pose.m_85841_(scale, scale, scale);
			quad(pose, source, m_5478_(entity), entity.color(), 0.9f);
		}
		// Pops the push from the start of the method, so these transforms do not leak into the
		// superclass call.
		pose.m_85849_();
		super.m_7392_(entity, yaw, tick, pose, source, light);
	}

	/**
	 * Emits a unit square centred on the origin in the current pose. The v coordinate is 1 at the
	 * bottom edge, so the texture is drawn upright. A color of 0xff8000 splits into red 1.0, green
	 * about 0.502 and blue 0.
	 */
	private static void quad(PoseStack pose, MultiBufferSource source, ResourceLocation texture, int color, float alpha) {
		var vertices = source.m_6299_(RenderType.m_110473_(texture));
		var matrix = pose.m_85850_().m_252922_();
		var normals = pose.m_85850_().m_252943_();
		float red = ((color >> 16) & 255) / 255f;
		float green = ((color >> 8) & 255) / 255f;
		float blue = (color & 255) / 255f;
		vertices.m_252986_(matrix, -0.5f, -0.5f, 0).m_85950_(red, green, blue, alpha).m_7421_(0, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normals, 0, 0, 1).m_5752_();
		vertices.m_252986_(matrix, 0.5f, -0.5f, 0).m_85950_(red, green, blue, alpha).m_7421_(1, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normals, 0, 0, 1).m_5752_();
		vertices.m_252986_(matrix, 0.5f, 0.5f, 0).m_85950_(red, green, blue, alpha).m_7421_(1, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normals, 0, 0, 1).m_5752_();
		vertices.m_252986_(matrix, -0.5f, 0.5f, 0).m_85950_(red, green, blue, alpha).m_7421_(0, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normals, 0, 0, 1).m_5752_();
	}
}
