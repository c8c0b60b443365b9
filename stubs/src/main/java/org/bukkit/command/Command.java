// Stand-in for the server API's Command and PluginCommand: a command from plugin.yml and its executor.
package org.bukkit.command;

public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** As on a server, a sender whose command the executor refuses gets the usage. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args))
            sender.sendMessage(usage.replace("<command>", label));
    }
}
