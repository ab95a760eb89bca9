// Stand-in for Minecraft's Vec3: an immutable 3D vector.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

public class Vec3 implements Position {
   public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
   public final double f_82479_, f_82480_, f_82481_;
   public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }
   public static Vec3 m_82512_(Vec3i v) { return new Vec3(v.m_123341_() + .5, v.m_123342_() + .5, v.m_123343_() + .5); }
   public static Vec3 m_82539_(Vec3i v) { return new Vec3(v.m_123341_() + .5, v.m_123342_(), v.m_123343_() + .5); }
   public Vec3 m_82490_(double f) { return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f); }
   public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
   public Vec3 m_82549_(Vec3 v) { return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_); }
   public Vec3 m_82546_(Vec3 v) { return m_82520_(-v.f_82479_, -v.f_82480_, -v.f_82481_); }
   public Vec3 m_82541_() { double l = m_82553_(); return l < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / l, f_82480_ / l, f_82481_ / l); }
   public double m_82556_() { return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_; }
   public double m_82553_() { return Math.sqrt(m_82556_()); }
   public double m_82557_(Vec3 v) { return m_82546_(v).m_82556_(); }
   public double m_7096_() { return f_82479_; }
   public double m_7098_() { return f_82480_; }
   public double m_7094_() { return f_82481_; }
   public boolean equals(Object o) { return o instanceof Vec3 v && Double.compare(v.f_82479_, f_82479_) == 0 && Double.compare(v.f_82480_, f_82480_) == 0 && Double.compare(v.f_82481_, f_82481_) == 0; }
   /**
    * Objects.hash starts its sum at 1, so each hash here is 29791 above the game's, which starts
    * from the x bits; equal vectors still hash equal.
    */
   public int hashCode() { return java.util.Objects.hash(f_82479_, f_82480_, f_82481_); }
   public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
