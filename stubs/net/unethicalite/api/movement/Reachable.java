/* Stand-in for the game client's API, which no registry serves: whether the player can reach an object. */
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;

public final class Reachable
{
	private Reachable()
	{
	}

	public static boolean isInteractable(TileObject object)
	{
		return object.isReachable();
	}
}
