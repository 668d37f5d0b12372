// Stand-in for Brigadier's StringArgumentType: a single word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    public static ArgumentType<String> word() {
        // Any token passes, while Brigadier's word rejects characters outside its unquoted set.
        return token -> token;
    }

    public static String getString(CommandContext<?> context, String name) {
        return (String) context.getArgument(name);
    }
}
