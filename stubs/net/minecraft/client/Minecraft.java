// Stand-in for Minecraft's Minecraft: the client of the integrated server, mirroring its local player and entities.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public final GameRenderer f_91063_ = new GameRenderer();
    public final Options f_91066_ = new Options();
    public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(f_91063_.m_109153_());
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Object f_91080_;
    public ServerPlayer serverPlayer;
    public ClientPacketListener connection;
    public boolean swung;

    public Minecraft(MinecraftServer server) { instance = this; }
    public static Minecraft m_91087_() { return instance; }

    public void join(ServerPlayer player) {
        serverPlayer = player; f_91074_ = null;
        player.f_8906_.receiver = connection = new ClientPacketListener(this);
        sync();
    }
    private void enter(Level from) {
        f_91073_ = new ClientLevel(from);
        if (f_91074_ == null) { f_91074_ = new LocalPlayer(f_91073_); f_91074_.m_20258_(serverPlayer.m_20240_(new CompoundTag())); f_91074_.m_20234_(serverPlayer.m_19879_()); }
        f_91073_.m_7967_(f_91074_);
        for (Entity entity : new ArrayList<>(from.entities)) if (!(entity instanceof Player) && !entity.m_213877_()) entity.m_5654_().m_5797_(connection);
    }
    private void sync() {
        ServerPlayer from = serverPlayer;
        if (from == null) return;
        if (f_91073_ == null || f_91074_ == null || f_91073_.m_46472_() != from.m_9236_().m_46472_()) enter(from.m_9236_());
        LocalPlayer to = f_91074_; Inventory items = from.m_150109_();
        to.m_146884_(from.m_20182_()); to.m_146922_(from.m_146908_()); to.m_146926_(from.m_146909_()); to.m_20256_(from.m_20184_()); to.m_20260_(from.m_6144_()); to.m_21153_(from.m_21223_()); to.vehicle = from.vehicle;
        for (int i = 0; i < items.m_6643_(); i++) to.m_150109_().m_6836_(i, items.m_8020_(i));
        to.m_150109_().f_35977_ = items.f_35977_;
        to.using = from.m_6117_(); to.useItem = from.m_21211_(); to.useRemaining = from.m_21212_(); to.creative = from.m_7500_(); to.spectator = from.m_5833_();
        if (from.m_213877_() && !to.m_213877_()) to.m_146870_();
        f_91063_.m_109153_().setup(to);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        sync();
        if (f_91074_ != null) {
            if (f_91080_ == null) while (f_91066_.f_92096_.m_90859_()) if (!f_91074_.m_6117_()) attack();
            f_91074_.f_108618_.tick();
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(f_91074_, f_91074_.f_108618_));
        }
        if (f_91073_ != null) f_91073_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
    /**
     * Goes straight to the held stack's use; Minecraft's right-click handling first tries the
     * block or entity under the crosshair.
     */
    public InteractionResultHolder<ItemStack> use(InteractionHand hand) { sync(); return f_91074_.m_21120_(hand).m_41682_(f_91073_, f_91074_, hand); }
    /**
     * Only posts Forge's InteractionKeyMappingTriggered event and records in swung whether the
     * hand would swing. Unlike Minecraft's startAttack, it never hits an entity or starts breaking
     * a block.
     */
    public boolean attack() {
        if (f_91074_ == null) return false;
        sync();
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(0, f_91066_.f_92096_, InteractionHand.MAIN_HAND);
        boolean go = !MinecraftForge.EVENT_BUS.post(event);
        swung = go || event.shouldSwingHand();
        return go;
    }

    public void renderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(entityRenderDispatcher);
        providers.forEach((type, provider) -> entityRenderDispatcher.renderers.put(type, provider.create(context)));
    }
    @SuppressWarnings("unchecked")
    public List<MultiBufferSource.Vertex> render() {
        MultiBufferSource.Recorder buffer = new MultiBufferSource.Recorder();
        if (f_91073_ == null) return buffer.vertices;
        if (f_91074_ != null) f_91063_.m_109153_().setup(f_91074_);
        Vec3 camera = f_91063_.m_109153_().m_90583_();
        for (Entity entity : new ArrayList<>(f_91073_.entities)) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) entityRenderDispatcher.renderers.get(entity.m_6095_());
            if (renderer == null) continue;
            PoseStack pose = new PoseStack();
            pose.m_85837_(entity.m_20185_() - camera.f_82479_, entity.m_20186_() - camera.f_82480_, entity.m_20189_() - camera.f_82481_);
            // Uses partial tick 0 and one fixed light value for every entity, where Minecraft
            // interpolates between ticks and samples the light at each entity.
            renderer.m_7392_(entity, entity.m_146908_(), 0f, pose, buffer, 15728880);
        }
        return buffer.vertices;
    }
}
