/* Stand-in for the game client's API, which no registry serves: the local player of the stand-in game. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player
{
	private WorldPoint location;

	public Player(WorldPoint location)
	{
		this.location = location;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public void setWorldLocation(WorldPoint location)
	{
		this.location = location;
	}
}
