// Stand-in for Minecraft's Resource: a data file that can be opened.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

public class Resource {
   private final Supplier<InputStream> opener;
   public Resource(Supplier<InputStream> opener) { this.opener = opener; }
   public InputStream m_215507_() throws IOException { try { return opener.get(); } catch (UncheckedIOException e) { throw e.getCause(); } }
   public BufferedReader m_215508_() throws IOException { return new BufferedReader(new InputStreamReader(m_215507_(), StandardCharsets.UTF_8)); }
}
