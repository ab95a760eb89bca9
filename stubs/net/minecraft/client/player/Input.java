// Stand-in for Minecraft's Input: the local player's movement keys and the impulses computed from them.
package net.minecraft.client.player;

public class Input {
    public float f_108566_, f_108567_;
    public boolean f_108568_, f_108569_, f_108570_, f_108571_;
    /**
     * Minecraft's base tick is empty; its keyboard subclass sets these impulses, scaled when
     * sneaking.
     */
    public void tick() { f_108567_ = f_108568_ == f_108569_ ? 0 : f_108568_ ? 1 : -1; f_108566_ = f_108570_ == f_108571_ ? 0 : f_108570_ ? 1 : -1; }
}
