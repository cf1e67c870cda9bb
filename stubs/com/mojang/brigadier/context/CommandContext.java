// Stand-in for Mojang brigadier (not served here): only what access_denied calls.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {}
