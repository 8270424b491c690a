/*
 * Builds an ordinal-indexed table for Player.State at class load, like PlayerStateSwitchMap but
 * with READY as 2 and IDLE as 3. BUFFERING is 1, ENDED 4, PLAYING 5 and unlisted states 0. A
 * missing enum constant is caught and leaves its slot at 0.
 */
package com.syletro.online.ivsplayer;

import com.amazonaws.ivs.player.Player;

// Maps player state ordinals to switch branch indexes.
public abstract class PlayerStateSwitchMapAlt {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[Player.State.values().length];
        try {
            is[Player.State.BUFFERING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[Player.State.READY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[Player.State.IDLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[Player.State.ENDED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[Player.State.PLAYING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = is;
    }
}
