/*
 * Mod entry point. Its static block queues one item registration per Relic, picking the item class
 * by relic, plus a creative tab listing every relic except GHASTLY_SKULL. The constructor attaches
 * those and the other deferred registers to the mod bus, registers the server config and network,
 * and hooks the knowledge reload and advancement listeners on the game bus. During common setup it
 * ties two research keys to their config switches.
 */
package sollanex;

import java.util.EnumMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import thaumcraft.api.research.ResearchCategories;

@Mod(SollaNex.ID)
public final class SollaNex {
    public static final String ID = "sollanex";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, ID);
    /**
     * Holds deferred handles; item(relic) resolves one, so it works only after item registration
     * has run.
     */
    private static final EnumMap<Relic, RegistryObject<Item>> RELICS = new EnumMap<>(Relic.class);

    static {
        for (Relic relic : Relic.values())
            RELICS.put(relic, ITEMS.register(relic.id, () -> switch (relic) {
                case TERROR_CROWN -> new TerrorCrownItem();
                case PARADOX -> new ParadoxItem();
                default -> relic.slot.isEmpty() ? new RelicItem(relic) : new RelicBaubleItem(relic);
            }));
        TABS.register("relics", () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.sollanex"))
                .m_257737_(() -> new ItemStack(item(Relic.APOTHEOSIS)))
                .m_257501_((parameters, output) -> {
                    for (Relic relic : Relic.values())
                        if (relic != Relic.GHASTLY_SKULL) output.m_246326_(item(relic));
                })
                .m_257652_());
    }

    public static Item item(Relic relic) {
        return RELICS.get(relic).get();
    }

    /**
     * For example, id("forgotten_knowledge.json") gives sollanex:forgotten_knowledge.json, the
     * file the reload listener reads.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(ID, path);
    }

    public SollaNex() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        TABS.register(bus);
        RelicProjectiles.TYPES.register(bus);
        OblivionRecipe.SERIALIZERS.register(bus);
        RelicSounds.SOUNDS.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, RelicsConfig.SPEC);
        RelicsNetwork.register();
        MinecraftForge.EVENT_BUS.addListener(ForgottenKnowledge::registerReload);
        MinecraftForge.EVENT_BUS.addListener(ForgottenKnowledge::advancement);
        // The suppliers read the config each time they are asked, and their keys match the
        // FalseJustice and VoidGrimoire research that ForgottenKnowledge.tick skips when disabled.
        bus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(() -> {
            ResearchCategories.registerEnablement(
                    ID + ":FalseJustice", () -> RelicsConfig.enabled("falseJusticeEnabled"));
            ResearchCategories.registerEnablement(
                    ID + ":VoidGrimoire", () -> RelicsConfig.enabled("voidGrimoireEnabled"));
        }));
    }
}
