// Stand-in for Minecraft's Options: the client's key mappings, with the attack key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.client.settings.KeyConflictContext;

public class Options {
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", KeyConflictContext.UNIVERSAL, InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    /**
     * Lists only the attack key, unlike Minecraft's Options, which holds every key mapping.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92096_));
}
