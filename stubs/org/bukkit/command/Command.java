// Stand-in for the Bukkit API's Command (not the real API): what the server hands to onCommand.
package org.bukkit.command;

public abstract class Command {
}
