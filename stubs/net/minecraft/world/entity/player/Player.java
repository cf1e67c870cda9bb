// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public int experienceLevel;
    private final Inventory inventory = new Inventory();
    public int permissionLevel;
    /** Every message shown to this player, as printed. */
    public final List<String> messages = new ArrayList<>();

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        setCustomName(Component.literal(name));
    }

    public Inventory getInventory() { return inventory; }

    public boolean hasPermissions(int level) { return permissionLevel >= level; }

    public void closeContainer() {}

    /** Prints the text, marked as chat or action bar. */
    public void displayClientMessage(Component message, boolean actionBar) {
        String line = (actionBar ? "[action bar] " : "[chat] ") + message.getString();
        messages.add(line);
        System.out.println("<" + getName().getString() + "> " + line);
    }
}
