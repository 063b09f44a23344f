/* Stand-in for the game client's API, which no registry serves: the stand-in game's local player. */
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

public final class Players
{
	public static final Player LOCAL = new Player(new WorldPoint(0, 0, 0));

	private Players()
	{
	}

	public static Player getLocal()
	{
		return LOCAL;
	}
}
