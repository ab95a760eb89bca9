// Stand-in for FML's IConfigSpec: a config specification that the loader fills from a parsed file.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    void setConfig(CommentedConfig config);
}
