// Stand-in for the Bukkit API's Player (not the real API).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	void setAllowFlight(boolean flight);

	boolean getAllowFlight();

	void setFlySpeed(float value);

	float getFlySpeed();

	void setWalkSpeed(float value);

	float getWalkSpeed();
}
