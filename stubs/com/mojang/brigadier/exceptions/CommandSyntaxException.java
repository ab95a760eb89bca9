// Stand-in for Brigadier's CommandSyntaxException: a checked parse error with its message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
   /**
    * Built from a plain string, unlike Brigadier's, which takes an exception type and a Message.
    */
   public CommandSyntaxException(String message) { super(message); }
}
