// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() { return screen; }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) { super(screen); }

        /**
         * A listener that is not an AbstractWidget throws ClassCastException here, while NeoForge
         * accepts any GuiEventListener.
         */
        public void addListener(GuiEventListener listener) {
            getScreen().addRenderableWidget((AbstractWidget) listener);
        }

        public static class Post extends Init {
            public Post(Screen screen) { super(screen); }
        }
    }
}
