// Stand-in for Minecraft's AABB: an axis-aligned box with vanilla's segment clip.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
   public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;
   public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
      f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2); f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
   }
   public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }
   public AABB m_82369_(Vec3 v) {
      double x = v.f_82479_, y = v.f_82480_, z = v.f_82481_;
      return new AABB(f_82288_ + Math.min(x, 0), f_82289_ + Math.min(y, 0), f_82290_ + Math.min(z, 0), f_82291_ + Math.max(x, 0), f_82292_ + Math.max(y, 0), f_82293_ + Math.max(z, 0));
   }
   public AABB m_82400_(double d) { return new AABB(f_82288_ - d, f_82289_ - d, f_82290_ - d, f_82291_ + d, f_82292_ + d, f_82293_ + d); }
   public AABB m_82383_(Vec3 v) { return new AABB(f_82288_ + v.f_82479_, f_82289_ + v.f_82480_, f_82290_ + v.f_82481_, f_82291_ + v.f_82479_, f_82292_ + v.f_82480_, f_82293_ + v.f_82481_); }
   public Vec3 m_82399_() { return new Vec3((f_82288_ + f_82291_) / 2, (f_82289_ + f_82292_) / 2, (f_82290_ + f_82293_) / 2); }
   public boolean m_82381_(AABB o) { return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_ && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_; }
   public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
      double[] s = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - s[0], to.f_82480_ - s[1], to.f_82481_ - s[2]};
      double[] lo = {f_82288_, f_82289_, f_82290_}, hi = {f_82291_, f_82292_, f_82293_};
      double best = 1; boolean hit = false;
      for (int i = 0; i < 3; i++) {
         if (Math.abs(d[i]) <= 1.0E-7) continue;
         int j = (i + 1) % 3, k = (i + 2) % 3; double t = ((d[i] > 0 ? lo[i] : hi[i]) - s[i]) / d[i], pj = s[j] + t * d[j], pk = s[k] + t * d[k];
         if (0 < t && t < best && lo[j] - 1.0E-7 < pj && pj < hi[j] + 1.0E-7 && lo[k] - 1.0E-7 < pk && pk < hi[k] + 1.0E-7) { best = t; hit = true; }
      }
      return hit ? Optional.of(from.m_82520_(best * d[0], best * d[1], best * d[2])) : Optional.empty();
   }
}
