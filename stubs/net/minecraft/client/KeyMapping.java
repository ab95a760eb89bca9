// Stand-in for Minecraft's KeyMapping: a named key whose presses queue up as clicks until consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final String name;
    private int clicks;
    /**
     * Context, input type, key code and category are ignored, unlike Minecraft.
     */
    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) { this.name = name; }
    public void press() { clicks++; }
    public boolean m_90859_() { if (clicks == 0) return false; clicks--; return true; }
    public String m_90860_() { return name; }
}
