/* Stand-in for the game client's API, which no registry serves: an object on a tile of the stand-in game. */
package net.runelite.api;

import java.util.Arrays;

import net.runelite.api.coords.WorldPoint;

public class TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint location;
	private final String[] actions;
	private boolean reachable = true;

	public TileObject(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public boolean isReachable()
	{
		return reachable;
	}

	public void setReachable(boolean reachable)
	{
		this.reachable = reachable;
	}

	public boolean hasAction(String action)
	{
		return Arrays.asList(actions).contains(action);
	}

	public void interact(String action)
	{
		Actions.RECEIVED.add(name + ": " + action);
	}
}
