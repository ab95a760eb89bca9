// Stand-in for Minecraft's FriendlyByteBuf: a growable big-endian byte buffer with read and write indices.
package net.minecraft.network;

import java.util.Arrays;

public class FriendlyByteBuf {
   private byte[] data = new byte[64]; private int reader, writer;
   public FriendlyByteBuf writeByte(int v) { if (writer == data.length) data = Arrays.copyOf(data, writer * 2); data[writer++] = (byte) v; return this; }
   public FriendlyByteBuf writeInt(int v) { for (int s = 24; s >= 0; s -= 8) writeByte(v >> s); return this; }
   public FriendlyByteBuf writeDouble(double v) { long l = Double.doubleToRawLongBits(v); writeInt((int) (l >> 32)); return writeInt((int) l); }
   private int next() { if (reader >= writer) throw new IndexOutOfBoundsException("readerIndex(" + reader + ") + length exceeds writerIndex(" + writer + ")"); return data[reader++] & 255; }
   public short readUnsignedByte() { return (short) next(); }
   public int readInt() { return next() << 24 | next() << 16 | next() << 8 | next(); }
   public double readDouble() { return Double.longBitsToDouble((long) readInt() << 32 | readInt() & 0xFFFFFFFFL); }
}
