// Stand-in for Minecraft's FoodData: a player's food level and saturation.
package net.minecraft.world.food;

public class FoodData {
   private int food = 20; private float saturation = 5;
   public void m_38707_(int food, float saturation) { this.food = Math.min(food + this.food, 20); this.saturation = Math.min(this.saturation + food * saturation * 2, this.food); }
   public int m_38702_() { return food; }
   public float m_38722_() { return saturation; }
}
