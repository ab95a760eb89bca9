// Stand-in for Minecraft's Resource: a data file that can be opened.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Resource {
   public interface Opener { InputStream open() throws IOException; }
   private final Opener opener;
   public Resource(Opener opener) { this.opener = opener; }
   public BufferedReader m_215508_() throws IOException { return new BufferedReader(new InputStreamReader(opener.open(), StandardCharsets.UTF_8)); }
}
