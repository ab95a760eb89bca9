/*
 * Runs relic casts on the server. begin either acts at once for instant relics or records a Cast
 * for continuous ones, and tick then advances that cast on each use tick. clear, validate and stop
 * drop the record. CASTS is one static map for all players, keyed by caster UUID, so begin must
 * run before tick. tick stops the cast when the stored relic, dimension or in-use stack no longer
 * match. discord and telekinesisAttack are separate entry points for the teleportation tome and
 * the telekinesis tome's strike.
 */
package sollanex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.ThaumcraftBossEntity;

public final class RelicUse {
    /**
     * State captured when a continuous cast starts: the relic, the target's UUID (null when there
     * is none), the starting dimension, the obelisk position used by the drainer, and the starting
     * range and caster position.
     */
    private record Cast(Relic type, UUID target, ResourceKey<Level> dimension, BlockPos block, double distance,
            Vec3 anchor) {}

    // Continuous casts in progress, keyed by the caster's UUID.
    private static final Map<UUID, Cast> CASTS = new HashMap<>();

    private RelicUse() {}

    /**
     * Removing an absent key does nothing, so this is harmless when no cast is stored.
     */
    public static void clear(LivingEntity entity) { CASTS.remove(entity.m_20148_()); }
    /**
     * Drops the stored cast once the player is not alive, is not using an item, or is using an
     * item that is not a RelicItem.
     */
    public static void validate(ServerPlayer player) {
        if (!player.m_6084_() || !player.m_6117_() || !(player.m_21211_().m_41720_() instanceof RelicItem))
            clear(player);
    }
    /**
     * Ends the player's item use as well as forgetting the cast; every failed check in tick ends
     * here.
     */
    private static void stop(ServerPlayer player) { player.m_5810_(); clear(player); }

    public static InteractionResultHolder<ItemStack> begin(Relic relic, Level level,
        Player player, InteractionHand hand) {
        ItemStack stack=player.m_21120_(hand);
        // The client starts using only continuous relics. The mirror is excluded while sneaking
        // because the server saves the destination at once instead of casting.
        if (level.f_46443_) { if (continuous(relic) && !(relic==Relic.DIMENSIONAL_MIRROR && player.m_6144_())) player.m_6672_(hand);
            return InteractionResultHolder.m_19092_(stack,true); }
        // Only a living, non-spectator ServerPlayer gets past this point; anything else fails.
        if (!(player instanceof ServerPlayer serverPlayer) || !serverPlayer.m_6084_() || serverPlayer.m_5833_()) return InteractionResultHolder.m_19100_(stack);
        CompoundTag tag=stack.m_41784_();
        switch (relic) { default -> { break; }
            // Sneaking flips the "active" flag, otherwise "extract". A missing key reads as false,
            // so the first use sets it to true.
            case XP_TOME -> { String key=serverPlayer.m_6144_()?"active":"extract"; tag.m_128379_(key,!tag.m_128471_(key)); Relics.sound(level,serverPlayer.m_20182_(),SoundEvents.f_11871_); return InteractionResultHolder.m_19090_(stack); }
            // The mode cycles 0, 1, 2, 0. floorMod first pulls any stored value, even a negative
            // one, into 0..2: a stored 5 becomes 2, then (2+1)%3 gives 0.
            case OBLIVION_STONE -> { if (serverPlayer.m_6144_()) tag.m_128379_("disabled",!tag.m_128471_("disabled")); else tag.m_128405_("mode",(Math.floorMod(tag.m_128451_("mode"),3)+1)%3); return InteractionResultHolder.m_19090_(stack); }
            case GHASTLY_SKULL -> { serverPlayer.m_21153_(1f); return InteractionResultHolder.m_19090_(stack); }
            // Without sneaking the mirror needs a reachable saved destination before it falls
            // through to start a cast.
            case DIMENSIONAL_MIRROR -> { if (serverPlayer.m_6144_()) { CompoundTag loc=new CompoundTag(); loc.m_128359_("dimension",level.m_46472_().m_135782_().toString()); loc.m_128405_("x",serverPlayer.m_20183_().m_123341_()); loc.m_128405_("y",serverPlayer.m_20183_().m_123342_()); loc.m_128405_("z",serverPlayer.m_20183_().m_123343_()); tag.m_128365_("destination",loc); Relics.sound(level,serverPlayer.m_20182_(),SoundEvents.f_11852_); return InteractionResultHolder.m_19090_(stack);} if (mirrorLevel(serverPlayer,stack)==null) return InteractionResultHolder.m_19100_(stack); break; }
            // The teleportation tome does all its work in discord and is never recorded as a cast.
            case TELEPORTATION_TOME -> { return discord(serverPlayer)?InteractionResultHolder.m_19090_(stack):InteractionResultHolder.m_19100_(stack); }
            // Instant spells refuse during cooldown or when payment fails. Otherwise they fire one
            // projectile and start a cooldown of 20 ticks for the eldritch spell or 30 ticks for
            // the other two.
            case CRIMSON_SPELL,ELDRITCH_SPELL,THUNDERPEAL -> { if (Relics.cooling(serverPlayer)||!Relics.pay(serverPlayer,relic)) return InteractionResultHolder.m_19100_(stack); RelicProjectiles.fire(serverPlayer,relic,null); Relics.cooldown(serverPlayer,relic==Relic.ELDRITCH_SPELL?20:30); return InteractionResultHolder.m_19090_(stack); }
        }
        // Relics that fell through the default branch without being continuous pass here, as does
        // any continuous relic during cooldown.
        if (!continuous(relic) || Relics.cooling(serverPlayer)) return InteractionResultHolder.m_19098_(stack);
        // The weather stone needs the level to be raining when it starts, and tick checks this
        // again on the last tick.
        if (relic==Relic.WEATHER_STONE && !level.m_46471_()) return InteractionResultHolder.m_19100_(stack);
        LivingEntity target=null; BlockPos block=null; double distance=7.5;
        if (relic==Relic.TELEKINESIS_TOME || relic==Relic.OVERTHROWER || relic==Relic.VOID_GRIMOIRE) {
            // The overthrower is refused inside the Nether, since banish sends targets there. The
            // void grimoire is gated by its config flag.
            if ((relic==Relic.OVERTHROWER && level.m_46472_()==Level.f_46429_) ||
                (relic==Relic.VOID_GRIMOIRE && !RelicsConfig.enabled("voidGrimoireEnabled"))) return InteractionResultHolder.m_19100_(stack);
            // A missing key reads as 0, which is never above the game time, so a player with no
            // record may cast.
            if (relic==Relic.TELEKINESIS_TOME && serverPlayer.getPersistentData().m_128454_("sollanex:grab_cooldown")>level.m_46467_()) return InteractionResultHolder.m_19100_(stack);
            // The reach is 32 blocks for the telekinesis tome and 64 for the other two.
            target=Relics.pointed(serverPlayer,relic==Relic.TELEKINESIS_TOME?32.0:64.0);
            // For targeted relics, distance becomes the distance to the target at the start. For
            // every other relic it stays at 7.5.
            if (target==null || !movable(target,relic)) return InteractionResultHolder.m_19100_(stack); distance=serverPlayer.m_20270_(target);
        }
        // Scans the 33×33×33 cube around the player for loaded obelisks and keeps the nearest
        // center. best starts at 256, a squared distance of 16 blocks, so obelisks in the far
        // corners of the cube are never picked.
        if (relic==Relic.OBELISK_DRAINER) { double best=256;
            // m_7949_ takes a fixed copy, because the position iterator from m_121940_ reuses one
            // mutable position.
            for (BlockPos pos: BlockPos.m_121940_(serverPlayer.m_20183_().m_7918_(-16,-16,-16),serverPlayer.m_20183_().m_7918_(16,16,16))) if (level.m_46805_(pos) && obelisk(level,pos) && serverPlayer.m_20238_(Vec3.m_82512_(pos))<best) { best=serverPlayer.m_20238_(Vec3.m_82512_(pos)); block=pos.m_7949_(); }
            if (block==null) return InteractionResultHolder.m_19100_(stack);
        }
        // The starting distance is stored so the telekinesis tome can hold the target at that
        // range while sneaking.
        CASTS.put(serverPlayer.m_20148_(),new Cast(relic,target==null?null:target.m_20148_(),level.m_46472_(),block,distance,serverPlayer.m_20182_()));
        // The server also starts using the item, so the cast continues tick by tick.
        serverPlayer.m_6672_(hand); return InteractionResultHolder.m_19096_(stack);
    }
    /**
     * Relics listed here act over several ticks through tick and are tracked in CASTS. All others
     * act once inside begin.
     */
    public static boolean continuous(Relic relic) {
        return switch (relic) { case DIMENSIONAL_MIRROR,WEATHER_STONE,TELEKINESIS_TOME,OBELISK_DRAINER,SOUL_TOME,OVERTHROWER,VOID_GRIMOIRE,MISSILE_TOME,LUNAR_FLARES,APOTHEOSIS,CHAOS_TOME -> true; default -> false; };
    }
    /**
     * The overthrower rejects targets that cannot change dimensions. The void grimoire accepts any
     * target. The telekinesis tome also excludes players unless telekinesisOnPlayers is set, as
     * well as withers, ender dragons, the type registered as botania:doppleganger and
     * ThaumcraftBossEntity.
     */
    private static boolean movable(LivingEntity target, Relic relic) {
        if (!target.m_6072_() && relic==Relic.OVERTHROWER) return false; if (relic!=Relic.TELEKINESIS_TOME) return true;
        if (target instanceof Player && !RelicsConfig.enabled("telekinesisOnPlayers")) return false;
        return !(target instanceof WitherBoss) && !(target instanceof EnderDragon) && !ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_()).toString().equals("botania:doppleganger") && !(target instanceof ThaumcraftBossEntity);
    }
    /**
     * Matches on the registry id of the block at pos, so only thaumcraft:eldritch_obelisk counts.
     */
    private static boolean obelisk(Level level, BlockPos pos) { return ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_()).toString().equals("thaumcraft:eldritch_obelisk"); }
    private static ServerLevel mirrorLevel(ServerPlayer player, ItemStack stack) {
        // Returns null when the stack has no destination or the stored dimension string does not
        // parse as a resource location.
        if (!stack.m_41784_().m_128441_("destination")) return null; ResourceLocation id=ResourceLocation.m_135820_(stack.m_41784_().m_128469_("destination").m_128461_("dimension")); if (id==null) return null;
        // Another dimension is reachable only with interdimensionalMirror enabled and never from
        // the End.
        ResourceKey<Level> key=ResourceKey.m_135785_(Registries.f_256858_,id); if (key!=player.m_9236_().m_46472_() && (!RelicsConfig.enabled("interdimensionalMirror") || player.m_9236_().m_46472_()==Level.f_46430_)) return null;
        // This can still be null if the server has no level for that key.
        return player.f_8924_.m_129880_(key);
    }

    /**
     * elapsed is the use duration minus remaining, and the branches below treat remaining==1 as
     * the final tick.
     */
    public static void tick(Relic relic, ItemStack stack, ServerPlayer player, int remaining) {
        // The stored cast must match the relic, the current dimension and the exact stack in use
        // (compared by identity); otherwise the cast ends.
        int elapsed=stack.m_41779_()-remaining; Cast use=CASTS.get(player.m_20148_()); if (use==null || use.type()!=relic || use.dimension()!=player.m_9236_().m_46472_() || player.m_21211_()!=stack) { stop(player); return; }
        // Looks up the stored UUID in the player's current level. A missing or non-living entity
        // gives null.
        LivingEntity target=use.target()==null?null:player.m_284548_().m_8791_(use.target()) instanceof LivingEntity living?living:null;
        // A targeted cast ends when the target is gone or cannot be affected. It also ends past 32
        // blocks (1024 squared) for the telekinesis tome or 64 blocks (4096) for the others.
        if (use.target()!=null && (target==null || !Relics.canAffect(player,target) || player.m_20280_(target)>(relic==Relic.TELEKINESIS_TOME?1024:4096))) { stop(player); return; }
        switch (relic) {
            case DIMENSIONAL_MIRROR -> {
                if (elapsed%4==0) Relics.burst(player.m_9236_(),player.m_20182_());
                // The destination is resolved again on the last tick, so it can still fail here.
                // The 0.5 offsets put the player in the middle of the block.
                if (remaining==1) { ServerLevel destination=mirrorLevel(player,stack); CompoundTag point=stack.m_41784_().m_128469_("destination"); if (destination!=null) Relics.teleport(player,destination,new Vec3(point.m_128451_("x")+0.5,point.m_128451_("y")+0.5,point.m_128451_("z")+0.5),true); }
            }
            case WEATHER_STONE -> {
                // The cost is charged only if it is still raining on the final tick.
                if (remaining==1 && player.m_9236_().m_46471_() && Relics.pay(player,RelicsConfig.value("weatherStoneVisMult"),2500,2500,0,2500,0,0)) {
                    // Clears the weather for 24000 plus 0..975999 ticks, then starts a 100-tick
                    // cooldown.
                    player.m_284548_().m_8606_(24000+player.m_217043_().m_188503_(976000),0,false,false); Relics.cooldown(player,100); Relics.burst(player.m_9236_(),player.m_20182_()); }
            }
            case TELEKINESIS_TOME -> {
                if (!movable(target,relic) || !Relics.pay(player,relic)) { stop(player); return; }
                // While sneaking, the anchor sits along the look vector at the stored starting
                // distance; otherwise it sits at 7.5 blocks. Each tick the target moves 30% of the
                // gap, so a target 10 blocks from the anchor is pushed by 3.
                Vec3 anchor=player.m_146892_().m_82549_(player.m_20154_().m_82490_(player.m_6144_()?use.distance():7.5)); Vec3 pull=anchor.m_82546_(target.m_20182_()).m_82490_(0.3);
                // The push is capped at 3. Resetting the fall distance keeps the time spent being
                // held from counting as a fall.
                if (pull.m_82553_()>3) pull=pull.m_82541_().m_82490_(3); Relics.motion(target,pull); target.f_19789_=0;
                if (elapsed%4==0) RelicsNetwork.beam(player.m_284548_(),player.m_146892_(),target.m_20191_().m_82399_(),0xC68FFF);
            }
            case OBELISK_DRAINER -> {
                // The cast stops if the obelisk is gone or the player is more than 16 blocks (256
                // squared) from its center.
                if (use.block()==null || !obelisk(player.m_9236_(),use.block()) || player.m_20238_(Vec3.m_82512_(use.block()))>256) { stop(player); return; }
                if (elapsed>0 && elapsed%30==0) {
                    // Every 30 ticks the player takes a 0.01 damage hit, heals 4 and gains food. A
                    // random primal is also recharged by 750 to 3000 times obeliskDrainerVisMult;
                    // for example, a roll of 0.5 gives (7.5+11.25)*100 = 1875.
                    player.m_6469_(player.m_269291_().m_269425_(),0.01f); player.m_5634_(4); player.m_36324_().m_38707_(2,1); Relics.recharge(player,Relics.randomPrimal(player),(int)((7.5+player.m_217043_().m_188500_()*22.5)*100.0*RelicsConfig.value("obeliskDrainerVisMult")));
                    RelicsNetwork.beam(player.m_284548_(),Vec3.m_82512_(use.block()).m_82520_(0,2,0),player.m_146892_(),0xDF83FF);
                }
            }
            case SOUL_TOME -> {
                // Keeps only vertical velocity, so the caster cannot move sideways. Nothing else
                // happens during the first 20 ticks.
                Relics.motion(player,new Vec3(0,player.m_20184_().f_82480_,0)); if (elapsed<=20) return;
                // Each entity within 3 blocks (9 squared) costs a separate payment. Once payment
                // fails, the remaining entities are spared.
                List<LivingEntity> nearby=Relics.nearby(player,20.0); for (LivingEntity victim: nearby) if (player.m_20280_(victim)<=9 && Relics.pay(player,RelicsConfig.value("soulTomeVisMult"),0,0,150,0,0,120)) {
                    // Deals 20 to 100 damage and throws the victim 3 units directly away from the
                    // caster, plus 1 upward.
                    victim.m_6469_(Relics.damage(player.m_9236_(),"lightning",player),20+player.m_217043_().m_188501_()*80); Relics.motion(victim,victim.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(3).m_82520_(0,1,0)); RelicsNetwork.beam(player.m_284548_(),player.m_146892_(),victim.m_146892_(),0xADFFFF); }
                // Every 4 ticks one random nearby entity is struck. The payment is checked before
                // the empty-list test.
                if (elapsed%4==0 && Relics.pay(player,relic) && !nearby.isEmpty()) {
                    // Damage is the max health divided by soulTomeDivisor, clamped to 1..20.
                    // For example, 40/10 gives 4. The 0.001 floor keeps a zero divisor from
                    // dividing by zero.
                    LivingEntity victim=nearby.get(player.m_217043_().m_188503_(nearby.size())); float damage=(float)Math.max(1,Math.min(20,victim.m_21233_()/Math.max(0.001,RelicsConfig.value("soulTomeDivisor"))));
                    // The soul projectile is fired only when the damage actually lands.
                    if (victim.m_6469_(Relics.damage(player.m_9236_(),"soul",player),damage)) RelicProjectiles.soul(player,victim);
                }
            }
            case OVERTHROWER, VOID_GRIMOIRE -> {
                // Every tick costs vis, and a failed payment ends the cast. The void sound plays
                // once, on the first tick.
                if (!Relics.pay(player,relic)) { stop(player); return; } if (relic==Relic.VOID_GRIMOIRE && elapsed==0) Relics.sound(player.m_9236_(),target.m_20182_(),RelicSounds.VOID.get());
                // Slowness lasts 30 ticks and is renewed every tick. The grimoire uses amplifier
                // 100, the overthrower amplifier 2.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_,30,relic==Relic.VOID_GRIMOIRE?100:2));
                if (relic==Relic.VOID_GRIMOIRE) { Relics.motion(target,new Vec3(0,0.03,0)); target.f_19789_=0; }
                if (elapsed%5==0) { Relics.burst(player.m_9236_(),target.m_20182_()); RelicsNetwork.beam(player.m_284548_(),player.m_146892_(),target.m_146892_(),relic==Relic.VOID_GRIMOIRE?0x3C164E:0xFF713A); }
                // X and Z fall in -10000..10000 inclusive. The void target lands 128 below
                // the minimum build height.
                if (remaining==1) { if (relic==Relic.OVERTHROWER) banish(player,target); else { Relics.teleport(target,player.m_284548_(),new Vec3(player.m_217043_().m_188503_(20001)-10000,player.m_9236_().m_141937_()-128,player.m_217043_().m_188503_(20001)-10000),false); Relics.cooldown(player,30); } }
            }
            case MISSILE_TOME, LUNAR_FLARES, APOTHEOSIS, CHAOS_TOME -> {
                // Fires on every even tick, starting at tick 2. Lunar flares lock onto the block
                // hit within 128 blocks; with no block hit, that tick is skipped without ending
                // the cast.
                if (elapsed==0 || elapsed%2!=0) return; BlockPos lock=null; if (relic==Relic.LUNAR_FLARES) { HitResult hit=player.m_19907_(128.0,0.0F,false); if (!(hit instanceof BlockHitResult block) || hit.m_6662_()==HitResult.Type.MISS) return; lock=block.m_82425_(); }
                // The chaos tome pays six random amounts of 0..100, scaled by its config
                // multiplier. The other relics pay their own fixed cost.
                boolean paid=relic==Relic.CHAOS_TOME?Relics.pay(player,RelicsConfig.value(relic.multiplier),player.m_217043_().m_188503_(101),player.m_217043_().m_188503_(101),player.m_217043_().m_188503_(101),player.m_217043_().m_188503_(101),player.m_217043_().m_188503_(101),player.m_217043_().m_188503_(101)):Relics.pay(player,relic);
                if (paid) RelicProjectiles.fire(player,relic,lock); else stop(player);
            }
            default -> { }
        }
    }

    /**
     * Tries three modes in order. Sneaking blinks 16 blocks along the look vector. A pointed
     * entity within 128 blocks swaps places with the player. Otherwise the player moves to a spot
     * above the looked-at block. Every success sets a 20-tick cooldown, and payment comes only
     * after the validity checks.
     */
    public static boolean discord(ServerPlayer player) {
        // Fails when Relics.outer accepts the current level, during cooldown, or when the
        // inventory holds no teleportation tome.
        if (Relics.outer(player.m_9236_())||Relics.cooling(player)||Relics.inventory(player,Relic.TELEPORTATION_TOME).m_41619_()) return false;
        if (player.m_6144_()) { Vec3 destination=player.m_20182_().m_82549_(player.m_20154_().m_82490_(16.0)); if (!Relics.valid(player,player.m_284548_(),destination)||!Relics.pay(player,Relic.TELEPORTATION_TOME)) return false; if(Relics.teleport(player,player.m_284548_(),destination,true)){Relics.cooldown(player,20);return true;} return false; }
        // Both directions of the swap must pass Relics.valid before anything is paid.
        LivingEntity target=Relics.pointed(player,128.0); if (target!=null) { if(!Relics.valid(player,player.m_284548_(),target.m_20182_())||!Relics.valid(target,player.m_284548_(),player.m_20182_())||!Relics.pay(player,Relic.TELEPORTATION_TOME)) return false; if(Relics.swap(player,target)){Relics.cooldown(player,20);return true;} return false; }
        HitResult hit=player.m_19907_(128.0,0.0F,false); if (!(hit instanceof BlockHitResult block) || hit.m_6662_()==HitResult.Type.MISS) return false;
        // Checks up to 32 blocks above the hit block and skips spots whose block below does not
        // block motion. The first acceptable spot is final: once payment is made, a failed
        // teleport returns false instead of trying higher.
        for (int i=1;i<=32;i++) { BlockPos point=block.m_82425_().m_6630_(i); Vec3 destination=Vec3.m_82539_(point); if(!player.m_9236_().m_8055_(point.m_7495_()).m_280555_()||!Relics.valid(player,player.m_284548_(),destination))continue; if(!Relics.pay(player,Relic.TELEPORTATION_TOME))return false; if(Relics.teleport(player,player.m_284548_(),destination,true)){Relics.cooldown(player,20);return true;} return false; }
        return false;
    }
    public static void telekinesisAttack(ServerPlayer player) {
        if (Relics.cooling(player)||!Relics.is(player.m_21205_(),Relic.TELEKINESIS_TOME)) return;
        // Strikes the target held by an active telekinesis cast, or else the entity pointed at
        // within 16 blocks.
        Cast use=CASTS.get(player.m_20148_()); Entity raw=use!=null&&use.type()==Relic.TELEKINESIS_TOME?player.m_284548_().m_8791_(use.target()):Relics.pointed(player,16.0);
        // The target must be within 16 blocks (256 squared), and the strike has its own vis cost.
        if (!(raw instanceof LivingEntity target) || !Relics.canAffect(player,target) || player.m_20280_(target)>256 || !Relics.pay(player,RelicsConfig.value("telekinesisTomeVisMult"),80,0,200,0,50,0)) return;
        float minimum=(float)RelicsConfig.value("telekinesisTomeDamageMIN"),maximum=(float)RelicsConfig.value("telekinesisTomeDamageMAX");
        // Damage falls between the two config values whichever order they are in; with MIN 8 and
        // MAX 4 it is 4 plus up to 4.
        target.m_6469_(Relics.damage(player.m_9236_(),"lightning",player),Math.min(minimum,maximum)+player.m_217043_().m_188501_()*Math.abs(maximum-minimum));
        RelicsNetwork.beam(player.m_284548_(),player.m_146892_(),target.m_146892_(),0xC5A6FF); Relics.cooldown(player,10); Relics.sound(player.m_9236_(),target.m_20182_(),RelicSounds.DISCHARGE.get());
        // grab_cooldown is set 40 ticks ahead of the game time. begin refuses the telekinesis tome
        // until that time passes.
        if (player.m_6144_()&&movable(target,Relic.TELEKINESIS_TOME)&&Relics.pay(player,RelicsConfig.value("telekinesisTomeVisMult"),150,0,0,0,80,0)){ Relics.motion(target,player.m_20154_().m_82490_(4.0)); player.getPersistentData().m_128356_("sollanex:grab_cooldown",player.m_9236_().m_46467_()+40L); stop(player); }
    }
    /**
     * Tries 9 random Nether columns with X and Z in -10000..10000. Returns true only when the
     * teleport succeeds.
     */
    private static boolean banish(ServerPlayer caster, LivingEntity target) {
        // Fails at once when the server has no Nether level or the target cannot change
        // dimensions.
        ServerLevel nether=caster.f_8924_.m_129880_(Level.f_46429_); if (nether==null||!target.m_6072_()) return false;
        for (int i=0;i<9;i++) { int x=caster.m_217043_().m_188503_(20001)-10000,z=caster.m_217043_().m_188503_(20001)-10000;
            // Scans downward from y=124, taking the first spot whose block below blocks motion
            // and that Relics.valid accepts. Each of the 9 attempts picks new random X and Z.
            for (int y=124;y>nether.m_141937_();y--){BlockPos pos=new BlockPos(x,y,z); if(nether.m_8055_(pos.m_7495_()).m_280555_()&&Relics.valid(target,nether,Vec3.m_82539_(pos))) return Relics.teleport(target,nether,Vec3.m_82539_(pos),true);}}
        // Shows the failure message in the action bar when no column gives a usable spot.
        caster.m_5661_(Component.m_237115_("message.sollanex.banish_failed"),true); return false;
    }
}
