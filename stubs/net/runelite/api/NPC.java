/* Stand-in for the game client's API, which no registry serves: an NPC in the stand-in game. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC
{
	private final String name;
	private final WorldPoint location;

	public NPC(String name, WorldPoint location)
	{
		this.name = name;
		this.location = location;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}
}
