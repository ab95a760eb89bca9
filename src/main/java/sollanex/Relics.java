/*
 * Static helpers for relic items. They find a relic in a player's inventory or worn curio slots,
 * pick targets around or in front of a wielder, charge and refill vis held in casting wands, keep
 * a per-player cooldown in persistent data, build custom damage sources, and move entities between
 * positions and dimensions with effects. The nearby and pointed methods both filter through
 * canAffect, so they share the same exclusions. The teleport, randomTeleport and swap methods
 * build on valid, which loads the destination chunk before its collision test.
 */
package sollanex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.CastingWandItem;
import tc4revival.content.WandInventory;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Holder of static helpers only; the private constructor blocks instances.
 */
public final class Relics {
    private Relics() {
    }

    /**
     * Matches on the item alone, so a stack of that relic counts whatever its count or data.
     */
    public static boolean is(ItemStack stack, Relic type) {
        return stack.m_150930_(SollaNex.item(type));
    }

    /**
     * Scans slot indices in order and returns the first matching stack, or the shared empty stack
     * when none matches. The result is the slot's own stack, so callers that change it change the
     * inventory.
     */
    public static ItemStack inventory(Player player, Relic type) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (is(stack, type)) return stack;
        }
        return ItemStack.f_41583_;
    }

    /**
     * Returns the first worn curio of the relic's item. When the player has no curios inventory or
     * nothing matches, it returns the empty stack, so callers test emptiness instead of null.
     */
    public static ItemStack worn(Player player, Relic type) {
        return CuriosApi.getCuriosInventory(player).resolve()
                .flatMap(curios -> curios.findFirstCurio(SollaNex.item(type)))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    public static boolean wearing(Player player, Relic type) {
        return !worn(player, type).m_41619_();
    }

    /**
     * Lists other online players from the server's whole player list who are alive, not spectating
     * and wearing the relic. The caller is left out even if they wear it, and the list is not
     * limited to the caller's dimension.
     */
    public static List<ServerPlayer> wearers(ServerPlayer player, Relic type) {
        return player.f_8924_.m_6846_().m_11314_().stream()
                .filter(candidate -> candidate != player && candidate.m_6084_()
                        && !candidate.m_5833_() && wearing(candidate, type))
                .toList();
    }

    /**
     * A target qualifies only if it is not the source, is alive, is not a spectator and is not a
     * creative-mode player. When both sides are players, the attacker's player-versus-player check
     * against the defender must also pass.
     */
    public static boolean canAffect(LivingEntity source, LivingEntity target) {
        return target != source
                && target.m_6084_()
                && !target.m_5833_()
                && !(target instanceof Player player && player.m_7500_())
                && !(source instanceof Player attacker && target instanceof Player defender
                && !attacker.m_7099_(defender));
    }

    /**
     * Queries entities in the source's box grown by radius on every side, then keeps a true sphere
     * by comparing squared distance with radius squared. For example, radius 4 keeps targets whose
     * squared distance is at most 16, so the box corners are dropped.
     */
    public static List<LivingEntity> nearby(LivingEntity source, double radius) {
        return source.m_9236_().m_6443_(LivingEntity.class, source.m_20191_().m_82400_(radius),
                target -> canAffect(source, target) && source.m_20280_(target) <= radius * radius);
    }

    /**
     * Finds the nearest eligible living entity along the look ray, and a solid block cuts the ray
     * short. Returns null when no eligible entity is hit.
     */
    public static LivingEntity pointed(Player player, double range) {
        Vec3 start = player.m_146892_();
        Vec3 end = start.m_82549_(player.m_20154_().m_82490_(range));
        BlockHitResult block = player.m_9236_().m_45547_(new ClipContext(start, end,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // best starts as the squared distance to the block hit, or range squared on a miss, so
        // only entities nearer than any wall can win. A wall 3 blocks away with range 10 gives 9
        // instead of 100.
        double best = block.m_6662_() == HitResult.Type.MISS
                ? range * range : start.m_82557_(block.m_82450_());

        LivingEntity result = null;
        // Candidates come from the player's box stretched along the look vector and grown by 1,
        // which covers the whole ray.
        for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class,
                player.m_20191_().m_82369_(player.m_20154_().m_82490_(range)).m_82400_(1.0),
                candidate -> canAffect(player, candidate))) {
            // Each box is grown by 0.35 so near misses still count. The clip gives the entry
            // point, and only a strictly smaller squared distance replaces best, so the closest
            // target wins and a tie keeps the earlier one.
            Optional<Vec3> hit = target.m_20191_().m_82400_(0.35).m_82371_(start, end);
            if (hit.isPresent() && start.m_82557_(hit.get()) < best) {
                best = start.m_82557_(hit.get());
                result = target;
            }
        }
        return result;
    }

    /**
     * An empty multiplier key means full price; otherwise the configured value scales every base
     * cost.
     */
    public static boolean pay(ServerPlayer player, Relic type) {
        double multiplier = type.multiplier.isEmpty() ? 1.0
                : RelicsConfig.value(type.multiplier);
        return pay(player, multiplier, type.costs());
    }

    /**
     * base is read by index in the order of tags, so it needs at least six entries. Each amount is
     * base times multiplier, floored at zero and capped at Integer.MAX_VALUE, and then the cast
     * truncates it: base 25 with multiplier 0.5 gives 12. Zero amounts are left out, and if all
     * are zero the payment succeeds without touching any wand.
     */
    public static boolean pay(ServerPlayer player, double multiplier, int... base) {
        LinkedHashMap<Aspect, Integer> amounts = new LinkedHashMap<>();
        String[] tags = {"aer", "terra", "ignis", "aqua", "ordo", "perditio"};
        for (int i = 0; i < tags.length; i++) {
            int amount = (int) Math.min(Integer.MAX_VALUE,
                    Math.max(0.0, base[i] * multiplier));
            if (amount > 0) amounts.put(TCAspects.catalog().require(tags[i]), amount);
        }
        if (amounts.isEmpty()) return true;

        // The inventory is marked changed only when consumption succeeded.
        boolean paid = WandInventory.consume(player, amounts);
        if (paid) player.m_150109_().m_6596_();
        return paid;
    }

    /**
     * Picks uniformly among wands in the inventory's item list that hold less of this aspect than
     * their capacity, and gives centivis to that one. Nothing happens when no wand qualifies.
     */
    public static void recharge(ServerPlayer player, Aspect aspect, int centivis) {
        List<ItemStack> candidates = new ArrayList<>();
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof CastingWandItem wand
                    && wand.vis(stack, aspect) < wand.capacity(stack)) {
                candidates.add(stack);
            }
        }
        if (!candidates.isEmpty()) {
            ItemStack stack = candidates.get(player.m_217043_().m_188503_(candidates.size()));
            ((CastingWandItem) stack.m_41720_()).receiveVis(stack, aspect, centivis, false);
            player.m_150109_().m_6596_();
        }
    }

    public static Aspect randomPrimal(ServerPlayer player) {
        var primals = TCAspects.catalog().primals();
        return primals.get(player.m_217043_().m_188503_(primals.size()));
    }

    /**
     * The cooldown is stored as the absolute game time at which it ends. A missing tag reads as 0,
     * so a player who never set one is not cooling.
     */
    public static boolean cooling(Player player) {
        return player.getPersistentData().m_128454_("sollanex:cooldown")
                > player.m_9236_().m_46467_();
    }

    /**
     * At game time 1000 with 40 ticks this stores 1040, and cooling stays true until game time
     * reaches 1040. A new call overwrites the stored value, even a later one.
     */
    public static void cooldown(Player player, int ticks) {
        player.getPersistentData().m_128356_("sollanex:cooldown",
                player.m_9236_().m_46467_() + ticks);
    }

    /**
     * True only for the dimension whose key id has exactly this namespace and path.
     */
    public static boolean outer(Level level) {
        return level.m_46472_().m_135782_().equals(
                new ResourceLocation("thaumcraft", "outer_lands"));
    }

    /**
     * A source counts as absolute when it carries the tag checked here or matches one of four
     * damage types looked up by id in this mod's namespace.
     */
    public static boolean absolute(DamageSource source) {
        return source.m_269533_(DamageTypeTags.f_268738_)
                || Set.of("true_damage", "oblivion", "fate", "soul").stream()
                .anyMatch(kind -> source.m_276093_(ResourceKey.m_135785_(
                        Registries.f_268580_, SollaNex.id(kind))));
    }

    /**
     * Resolves the damage type by id from the level's registry, so the id must be registered.
     * owner becomes the source's attacking entity.
     */
    public static DamageSource damage(Level level, String kind, Entity owner) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(ResourceKey.m_135785_(Registries.f_268580_,
                        SollaNex.id(kind))), owner);
    }

    /**
     * Particles spawn only on a server level; on a client level the call does nothing.
     */
    public static void burst(Level level, Vec3 pos) {
        if (level instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123760_, pos.f_82479_, pos.f_82480_,
                    pos.f_82481_, 24, 0.5, 0.5, 0.5, 0.25);
        }
    }

    /**
     * No player is excluded, so everyone in earshot hears it.
     */
    public static void sound(Level level, Vec3 pos, SoundEvent sound) {
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                sound, SoundSource.PLAYERS, 0.8F, 1.0F);
    }

    /**
     * Rejects non-finite coordinates, feet below the minimum build height, a head reaching the
     * maximum, and spots outside the world border before any chunk work.
     */
    public static boolean valid(LivingEntity entity, ServerLevel level, Vec3 pos) {
        if (!Double.isFinite(pos.f_82479_) || !Double.isFinite(pos.f_82480_)
                || !Double.isFinite(pos.f_82481_) || pos.f_82480_ < level.m_141937_()
                || pos.f_82480_ + entity.m_20206_() >= level.m_151558_()
                || !level.m_6857_().m_61937_(BlockPos.m_274446_(pos))) return false;
        // Load the destination chunk before testing for collisions
        level.m_46865_(BlockPos.m_274446_(pos));
        // Shifts the entity's current box by the offset to pos, so the test uses its real size;
        // the spot must have no collision and no liquid.
        AABB box = entity.m_20191_().m_82383_(pos.m_82546_(entity.m_20182_()));
        return level.m_45756_(entity, box) && !level.m_46855_(box);
    }

    /**
     * With collisionCheck false the destination is not validated, which swap uses to send an
     * entity back. Dismounting first makes the entity move alone.
     */
    public static boolean teleport(LivingEntity entity, ServerLevel target, Vec3 pos,
                                   boolean collisionCheck) {
        if (collisionCheck && !valid(entity, target, pos)) return false;
        Vec3 origin = entity.m_20182_();
        Level originLevel = entity.m_9236_();
        entity.m_8127_();
        LivingEntity moved = entity;

        // Players use the player teleport, which also handles other levels. Other entities in the
        // same level are moved in place, and the rest change dimension.
        if (entity instanceof ServerPlayer player) {
            player.m_8999_(target, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    player.m_146908_(), player.m_146909_());
        } else if (entity.m_9236_() == target) {
            entity.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        } else {
            // The custom teleporter skips any portal search. Its portal info pins arrival to pos
            // with zero velocity and the original rotation, and placeEntity re-places the new copy
            // there.
            Entity changed = entity.changeDimension(target, new ITeleporter() {
                @Override
                public Entity placeEntity(Entity original, ServerLevel destination,
                                          ServerLevel returnDestination, float yaw,
                                          Function<Boolean, Entity> repositioner) {
                    Entity repositioned = repositioner.apply(false);
                    if (repositioned != null) {
                        repositioned.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_,
                                original.m_146908_(), original.m_146909_());
                    }
                    return repositioned;
                }

                @Override
                public PortalInfo getPortalInfo(Entity original, ServerLevel destination,
                                                Function<ServerLevel, PortalInfo> position) {
                    return new PortalInfo(pos, Vec3.f_82478_, original.m_146908_(),
                            original.m_146909_());
                }
            });
            // changeDimension returns the copy in the new level, which stands in for entity from
            // here on. A null or non-living result counts as failure.
            if (!(changed instanceof LivingEntity living)) return false;
            moved = living;
        }

        // Only count the teleport as done if the entity actually arrived at the destination
        if (moved.m_9236_() != target || moved.m_20182_().m_82557_(pos) > 1.0e-4) {
            return false;
        }

        // Clears fall distance so the move cannot cause fall damage. Bursts appear one block up at
        // both ends, and the sound plays at the destination, only after arrival.
        moved.f_19789_ = 0.0F;
        burst(originLevel, origin.m_82520_(0.0, 1.0, 0.0));
        burst(target, pos.m_82520_(0.0, 1.0, 0.0));
        sound(target, pos, SoundEvents.f_11852_);
        return true;
    }

    /**
     * Makes up to 33 attempts, each at a random horizontal offset within range and a vertical
     * offset from -4 to 4. For range 8 the draw is nextInt(17) - 8, giving -8 to 8.
     */
    public static boolean randomTeleport(ServerPlayer player, int range) {
        for (int i = 0; i < 33; i++) {
            BlockPos candidate = player.m_20183_().m_7918_(
                    player.m_217043_().m_188503_(range * 2 + 1) - range,
                    player.m_217043_().m_188503_(9) - 4,
                    player.m_217043_().m_188503_(range * 2 + 1) - range);
            // Drop down a few blocks looking for solid ground
            for (int down = 0; down < 12
                    && candidate.m_123342_() > player.m_9236_().m_141937_()
                    && !player.m_9236_().m_8055_(candidate.m_7495_()).m_280555_();
                 down++) {
                candidate = candidate.m_7495_();
            }

            // The drop loop can stop after 12 steps or at the minimum height without finding
            // ground, so solid footing is checked again before teleporting.
            Vec3 dest = Vec3.m_82539_(candidate);
            if (player.m_9236_().m_8055_(candidate.m_7495_()).m_280555_()
                    && teleport(player, player.m_284548_(), dest, true)) return true;
        }
        return false;
    }

    /**
     * Validates both destinations before anything moves, so a swap that cannot work changes
     * nothing. The other entity moves first, and if the player cannot follow, it is sent back.
     */
    public static boolean swap(ServerPlayer player, LivingEntity other) {
        if (!(other.m_9236_() instanceof ServerLevel theirs)) return false;
        ServerLevel ours = player.m_284548_();
        Vec3 playerPos = player.m_20182_();
        Vec3 otherPos = other.m_20182_();
        if (!valid(player, theirs, otherPos) || !valid(other, ours, playerPos)) return false;
        if (!teleport(other, ours, playerPos, true)) return false;
        if (teleport(player, theirs, otherPos, true)) return true;
        // Move the other entity back if the player could not follow. A non-player that changed
        // dimension is now a copy in ours under the same UUID; the original was removed.
        Entity moved = ours.m_8791_(other.m_20148_());
        // The return skips the collision check; its result is ignored and the swap still reports
        // false.
        teleport(moved instanceof LivingEntity living ? living : other, theirs, otherPos, false);
        return false;
    }

    /**
     * Sets the velocity and flags it for tracking updates, and a player also gets a motion packet
     * on their own connection right away.
     */
    public static void motion(LivingEntity entity, Vec3 velocity) {
        entity.m_20256_(velocity);
        entity.f_19864_ = true;
        if (entity instanceof ServerPlayer player) {
            player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
        }
    }
}
