// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.Config;

public interface IConfigSpec {
    /** Takes the values of the file read, or the defaults when it is null. */
    void load(Config file);
}
