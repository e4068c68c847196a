// Stand-in (not the real library): Brigadier's Message.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
