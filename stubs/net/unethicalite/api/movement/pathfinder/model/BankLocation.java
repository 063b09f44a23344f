/* Stand-in for the game client's API, which no registry serves: the banks that the player walks to. */
package net.unethicalite.api.movement.pathfinder.model;

import net.runelite.api.coords.WorldArea;

public enum BankLocation
{
	AL_KHARID_BANK(new WorldArea(3269, 3161, 4, 13, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}
}
