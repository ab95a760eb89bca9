// Stand-in for the game launcher and FML's mod loader: starts the game with one mod and drives it (the host).
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.locale.Language;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.*;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.slf4j.LoggerFactory;
import top.theillusivec4.curios.api.CuriosApi;

public final class Game {
    private static final List<String> CONTENT = List.of("net.minecraft.world.item.Items", "net.minecraft.world.level.block.Blocks",
        "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.alchemy.Potions", "net.minecraft.world.entity.EntityType",
        "net.minecraft.sounds.SoundEvents", "net.minecraft.world.entity.ai.attributes.Attributes", "tc4revival.content.CastingWandItem",
        "vazkii.botania.common.item.ManaTabletItem", "net.minecraftforge.common.ForgeMod");
    public final MinecraftServer server;
    public final Minecraft client;

    private Game(MinecraftServer server, Minecraft client) { this.server = server; this.client = client; }

    public static Game start(Class<?> modClass, Path gameDir) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass + " has no @Mod");
        MinecraftForge.EVENT_BUS.clear();
        EventBus modBus = new EventBus();
        ModLoadingContext context = ModLoadingContext.get();
        context.modId = mod.value();
        context.modBus = modBus;
        context.configs.clear();
        Language.reload();
        try {
            for (String holder : CONTENT) Class.forName(holder);
            MinecraftServer server = new MinecraftServer(gameDir);
            ServerLifecycleHooks.setCurrentServer(server);
            Minecraft client = new Minecraft(server);
            modClass.getDeclaredConstructor().newInstance();
            for (Class<?> type : classes(modClass)) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(mod.value())) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            modBus.post(new RegisterEvent());
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            modBus.post(setup);
            setup.runWork();
            modBus.post(new RegisterKeyMappingsEvent(client.f_91066_));
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(renderers);
            client.renderers(renderers.getRenderers());
            // Server configs are read once, during start, from gameDir/serverconfig, and a missing
            // or unreadable file gives an empty config. FML instead loads them per world when the
            // server starts, and writes a default file when none exists.
            for (ModConfig config : context.configs)
                if (config.type() == ModConfig.Type.SERVER) config.spec().setConfig(read(gameDir.resolve("serverconfig").resolve(config.fileName())));
            AddReloadListenerEvent reload = new AddReloadListenerEvent();
            MinecraftForge.EVENT_BUS.post(reload);
            // Only ResourceManagerReloadListener instances run here, once, during start. The game
            // runs every PreparableReloadListener, and does so again on each data reload.
            for (PreparableReloadListener listener : reload.getListeners())
                if (listener instanceof ResourceManagerReloadListener resources) resources.m_6213_(server.m_177941_());
            MinecraftForge.EVENT_BUS.addListener(CuriosApi::tick);
            return new Game(server, client);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException cause) throw cause;
            throw new IllegalStateException("Cannot construct " + modClass, e.getCause());
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot load " + modClass, e);
        }
    }

    private static List<Class<?>> classes(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root)) {
            Path base = jar == null ? root : jar.getPath("/");
            List<String> names;
            try (Stream<Path> files = Files.walk(base.resolve(modClass.getPackageName().replace(".", base.getFileSystem().getSeparator())))) {
                names = files.map(file -> base.relativize(file).toString()).filter(name -> name.endsWith(".class") && !name.contains("-")).toList();
            }
            for (String name : names)
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace(base.getFileSystem().getSeparator(), "."), false, modClass.getClassLoader()));
        }
        return classes;
    }

    private static CommentedConfig read(Path file) {
        if (!Files.exists(file)) return CommentedConfig.inMemory();
        try (Reader reader = Files.newBufferedReader(file)) {
            return new TomlParser().parse(reader);
        } catch (IOException | ParsingException e) {
            LoggerFactory.getLogger(Game.class).warn("Cannot read {}, using the defaults: {}", file, e.toString());
            return CommentedConfig.inMemory();
        }
    }

    public ServerLevel level(ResourceKey<Level> key) { return server.addLevel(key); }

    public ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server, level);
        player.m_6034_(x, y, z);
        server.m_6846_().add(player);
        if (client.serverPlayer == null) client.join(player);
        return player;
    }

    public void block(String id, Block block) { ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block); }
    public <T extends Entity> EntityType<T> entityType(String id, EntityType<T> type) { ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type); return type; }
    public Advancement advancement(String id) { return server.m_129889_().add(new ResourceLocation(id)); }

    public InteractionResultHolder<ItemStack> use(ServerPlayer player, InteractionHand hand) {
        if (player == client.serverPlayer) client.use(hand);
        ItemStack stack = player.m_21120_(hand);
        InteractionResultHolder<ItemStack> result = stack.m_41682_(player.m_9236_(), player, hand);
        if (result.m_19095_() != stack) player.m_21008_(hand, result.m_19095_());
        return result;
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            client.tick();
        }
    }

    public void press(KeyMapping key) { key.press(); }
    public boolean attack() { return client.attack(); }
    public List<MultiBufferSource.Vertex> render() { return client.render(); }
}
