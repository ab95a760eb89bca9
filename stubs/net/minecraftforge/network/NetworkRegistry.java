// Stand-in for Forge's NetworkRegistry: creates the loopback SimpleChannels.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        String v = version.get();
        // Checks the local version, where Forge checks the remote one.
        return new SimpleChannel(clientAccepted.test(v) && serverAccepted.test(v));
    }
}
