/*
 * Routes the speed command by args[1]: "walk" goes to WalkSpeedChange and "fly" to FlySpeedChange,
 * each built fresh and given the same player and args, while a lone argument or any other word
 * gets error A.
 */
package qg.bukkit.plugin.command.sc;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.command.MainCommand;
import qg.bukkit.plugin.lang.Lang;

public class MainSpeedChange extends MainCommand {
	public void execute(Player player,String[] args) {
		if (args.length == 1) {
			player.sendMessage(ChatColor.RED + Act.prefix+Lang.Msg.getString("share.error.A"));
		} else if (args[1].equals("walk")) {
			WalkSpeedChange wsc = new WalkSpeedChange();
			wsc.execute(player,args);
		} else if (args[1].equals("fly")){
			FlySpeedChange fsc = new FlySpeedChange();
			fsc.execute(player,args);
		} else {
			player.sendMessage(ChatColor.RED + Act.prefix+Lang.Msg.getString("share.error.A"));
		}
	}
}
