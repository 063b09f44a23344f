/* Stand-in for the game client's API, which no registry serves: walking places the player at the
 * target at once, so the player is always ready for the next step. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public final class Movement
{
	public static int runEnergy = 100;
	private static boolean runEnabled;

	private Movement()
	{
	}

	public static void walk(WorldPoint destination)
	{
		Players.getLocal().setWorldLocation(destination);
	}

	public static boolean walkTo(WorldPoint destination)
	{
		walk(destination);
		return true;
	}

	public static boolean walkTo(WorldArea area)
	{
		return walkTo(new WorldPoint(area.x(), area.y(), area.plane()));
	}

	public static boolean shouldWalk()
	{
		return true;
	}

	public static boolean isRunEnabled()
	{
		return runEnabled;
	}

	public static int getRunEnergy()
	{
		return runEnergy;
	}

	public static void toggleRun()
	{
		runEnabled = !runEnabled;
	}
}
