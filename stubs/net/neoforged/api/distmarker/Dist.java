// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
