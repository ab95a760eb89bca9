package sollanex;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Sound events registered for Relic effects. */
public final class RelicSounds {
   public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, SollaNex.ID);
   public static final RegistryObject<SoundEvent> DISCHARGE = add("discharge"), LUNAR = add("lunar_flare"), STARFALL = add("starfall"), VOID = add("void_charge");
   /**
    * Each sound is keyed by SollaNex.id of its path, so renaming a path changes the sound's
    * identifier.
    */
   private static RegistryObject<SoundEvent> add(String path) { return SOUNDS.register(path, () -> SoundEvent.m_262824_(SollaNex.id(path))); }
   private RelicSounds() {}
}
