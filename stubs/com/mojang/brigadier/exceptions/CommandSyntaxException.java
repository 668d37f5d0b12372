// Stand-in for Brigadier's CommandSyntaxException: input that matches no command or breaks an argument.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
